package com.norbelix.midou.activitys;

import com.norbelix.midou.R;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.LifecycleListener;

/**
 * Updates the follow button and the fan count when a follow starts. Stop re-enables the button.
 */
class AttentionStateListener implements LifecycleListener {

    final CopyInstitutionHomeActivity host;


    AttentionStateListener(CopyInstitutionHomeActivity context) {
        this.host = context;
    }

    @Override
    public void start() {
        // Needs a logged-in user. The fan text shows the stored fan sum plus one, so 41 is shown
        // as 42, and the stored sum is not changed.
        AppState.currentUser.focusSum = AppState.currentUser.focusSum + 1;
        host.fansText.setText("" + (Integer.parseInt(AppState.currentUser.getFansSum() + "") + 1));
        host.attentionButton.setText(R.string.already_attentionbtn);
        host.attentionButton.setBackgroundResource(R.drawable.gray_colo_corners3);
    }

    @Override
    public void stop() {
        host.attentionButton.setEnabled(true);
    }
}
