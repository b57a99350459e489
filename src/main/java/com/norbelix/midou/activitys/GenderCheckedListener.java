/*
 * Maps the checked gender radio button to the activity's sex code: "0" for the male button, "1"
 * for the female one; any other id leaves the code unchanged.
 */
package com.norbelix.midou.activitys;

import android.widget.RadioGroup;

class GenderCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final PerfectInformationActivity activity;

    GenderCheckedListener(PerfectInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (activity.maleButton.getId() == checkedId) {
            activity.sex = "0";
        } else if (activity.femaleButton.getId() == checkedId) {
            activity.sex = "1";
        }
    }

}
