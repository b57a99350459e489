/*
 * Opens a date picker preset to the activity's stored date, with the chosen date handled by
 * AgeDateSetListener.
 */
package com.norbelix.midou.activitys;

import android.app.DatePickerDialog;
import android.view.View;

public class BirthdayPickClickListener implements View.OnClickListener {

    final PerfectInformationActivity activity;

    public BirthdayPickClickListener(PerfectInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // dateParts must hold year, month from 1, and day as numeric strings; a non-number throws
        // NumberFormatException, and month 3 opens March.
        int year = Integer.parseInt(activity.dateParts[0]);
        int month = Integer.parseInt(activity.dateParts[1]);
        int day = Integer.parseInt(activity.dateParts[2]);
        new DatePickerDialog(activity.activityContext, new AgeDateSetListener(this), year, (month - 1), day).show();
    }

}
