/*
 * On each layout pass, scrolls the form so that the field focused through FocusTrackListener stays
 * visible once the soft keyboard is open. It then clears touched, so the scroll happens once per
 * focus change.
 */
package com.norbelix.midou.activitys;

import android.view.ViewTreeObserver;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final TeacherAttestationInformationActivity activity;

    KeyboardLayoutListener(
            TeacherAttestationInformationActivity teacherAttestationInformationActivity) {
        this.activity = teacherAttestationInformationActivity;
    }

    @Override
    public void onGlobalLayout() {
        // a height difference above 100 means the soft keyboard is shown
        if (this.activity.layoutView.getRootView().getHeight()
                - this.activity.layoutView.getHeight() <= 100
                || !this.activity.touched
                || this.activity.actionView == null) {
            return;
        }
        // getScrollOffset decides how far to scroll; an offset of zero or less leaves the scroll
        // position as it is.
        int rollY = this.activity.getScrollOffset();
        if (rollY > 0) {
            this.activity.scrollView.scrollBy(0, rollY);
        }
        this.activity.touched = false;
    }
}
