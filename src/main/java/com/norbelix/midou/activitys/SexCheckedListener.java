/*
 * Maps the sex radio group on the sign-up screen to the activity's sex field: 0 for the male
 * button and 1 for the female one. Any other id leaves the field unchanged.
 */
package com.norbelix.midou.activitys;

import android.widget.RadioGroup;

// 性别选择监听器
class SexCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final NamingSignUpActitivy activity;

    SexCheckedListener(NamingSignUpActitivy activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (activity.maleButton.getId() == checkedId) {
            activity.sex = 0;
        } else if (activity.femaleButton.getId() == checkedId) {
            activity.sex = 1;
        }
    }
}
