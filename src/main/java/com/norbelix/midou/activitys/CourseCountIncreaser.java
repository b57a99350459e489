/*
 * Reacts to the sign-up dialog on the course detail screen. On success it adds one to the
 * registered count, and on failure it re-enables the snapping button.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.dialog.SignUpListener;

/**
 * 预约成功报名人数加1
 */
class CourseCountIncreaser implements SignUpListener {

    final CourseDetailActivity activity;

    CourseCountIncreaser(CourseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // The count is read back from the text view, so that view must hold a plain integer; "7"
        // becomes "8".
        int alreadyRegister = Integer.parseInt(activity.alreadyRegisterText.getText().toString());
        activity.alreadyRegisterText.setText((alreadyRegister + 1) + "");
    }

    @Override
    public void onFailure() {
        activity.snappingButton.setEnabled(true);
    }

}
