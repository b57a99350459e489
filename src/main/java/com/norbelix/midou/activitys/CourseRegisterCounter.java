/*
 * Updates the course detail counts after a sign-up. Success shows one more registration and one
 * fewer free place, and failure re-enables the learn button.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.dialog.SignUpListener;

/**
 * 更新预约信息
 */
class CourseRegisterCounter implements SignUpListener {

    final CourseDetailActivity activity;

    CourseRegisterCounter(CourseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // 已经报名人数增加，还能报名人数减少
        int alreadyRegisterInt = activity.course.getAlreadyRegister();
        // Both numbers come from the loaded course, not from the text views; a limit of 20 with 5
        // registered shows 6 and 14.
        int surplusInt = activity.course.getPeopleLimit() - activity.course.getAlreadyRegister();
        activity.alreadyRegisterText.setText((alreadyRegisterInt + 1) + "");
        activity.surplusText.setText((surplusInt - 1) + "");
    }

    @Override
    public void onFailure() {
        activity.learnButton.setEnabled(true);
    }

}
