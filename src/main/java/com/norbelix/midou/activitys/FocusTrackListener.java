/*
 * When a watched view gains focus, stores it as the activity's actionView, sets touched and clears
 * canScroll. KeyboardLayoutListener checks touched and actionView before scrolling; losing focus
 * changes nothing.
 */
package com.norbelix.midou.activitys;

import android.view.View;

class FocusTrackListener implements View.OnFocusChangeListener {
    final TeacherAttestationInformationActivity activity;

    FocusTrackListener(
            TeacherAttestationInformationActivity teacherAttestationInformationActivity) {
        this.activity = teacherAttestationInformationActivity;
    }

    @Override
    public void onFocusChange(View target, boolean gainFocus) {
        if (gainFocus) {
            this.activity.touched = true;
            this.activity.actionView = target;
            this.activity.canScroll = false;
        }
    }
}
