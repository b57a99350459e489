/*
 * Updates MyHomeActivity after a follow. start raises the current user's focusSum by one, shows
 * the viewed user's fansSum plus one, and switches the button to its followed text and gray
 * background; stop re-enables the follow button.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.R;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.LifecycleListener;

class FollowCallback implements LifecycleListener {
    private final MyHomeActivity activity;

    FollowCallback(MyHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void start() {
        AppState.currentUser.focusSum = AppState.currentUser.focusSum + 1;
        // userInfo.fansSum itself is left unchanged and only the label shows the increment, so
        // with fansSum 7 every start call shows 8.
        activity.fansView.setText((activity.userInfo.fansSum + 1) + "");
        activity.attentionButton.setText(R.string.already_attentionbtn);
        activity.attentionButton.setBackgroundResource(R.drawable.gray_colo_corners3);
    }

    @Override
    public void stop() {
        activity.attentionButton.setEnabled(true);
    }
}
