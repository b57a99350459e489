/*
 * Opens the city picker dialog, with the activity's imageCallback registered as the listener for
 * the picked city.
 */
package com.norbelix.midou.activitys;

import android.view.View;

import com.norbelix.midou.dialog.CityPickerDialog;

class PickerOpenClickListener implements View.OnClickListener {

    final PerfectInformationActivity activity;

    PickerOpenClickListener(PerfectInformationActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        CityPickerDialog dialog = new CityPickerDialog(activity.activityContext);
        dialog.setListener(activity.imageCallback);
        dialog.show(0);
    }
}
