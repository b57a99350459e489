/*
 * Lifecycle hooks for the attention button on WorksDetailActivity: start adds one to
 * AppState.currentUser.focusSum and switches attentionBtn to the already_attentionbtn text and
 * background, and stop re-enables attentionBtn.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.R;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.LifecycleListener;

class WorksFocusCallback implements LifecycleListener {

    final WorksDetailActivity activity;

    WorksFocusCallback(WorksDetailActivity worksdetailactivity) {
        this.activity = worksdetailactivity;
    }

    @Override
    public void start() {
        AppState.currentUser.focusSum = AppState.currentUser.focusSum + 1;
        activity.attentionBtn.setBackgroundResource(R.drawable.gray_colo_corners3);
        activity.attentionBtn.setText(R.string.already_attentionbtn);
    }

    @Override
    public void stop() {
        activity.attentionBtn.setEnabled(true);
    }
}
