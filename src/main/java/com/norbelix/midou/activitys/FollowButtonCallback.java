/*
 * Lifecycle hooks for a follow action on the topic screen. start raises the current user's
 * focusSum by one and restyles the attention button as already followed; stop disables that
 * button.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.R;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.LifecycleListener;

class FollowButtonCallback implements LifecycleListener {
    final TopicDetailActivity activity;

    FollowButtonCallback(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void start() {
        AppState.currentUser.focusSum = (AppState.currentUser.focusSum + 1);
        this.activity.attentionButton.setBackgroundResource(
                R.drawable.gray_colo_corners3);
        this.activity.attentionButton.setText(R.string.already_attentionbtn);
    }

    @Override
    public void stop() {
        this.activity.attentionButton.setEnabled(false);
    }
}
