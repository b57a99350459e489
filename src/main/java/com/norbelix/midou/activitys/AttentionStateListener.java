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
        // Needs a logged-in user. The fan text shows the institution's shown fan count plus one, so 41 is shown
        // as 42; before the profile is shown there is no count to raise.
        AppState.currentUser.focusSum = AppState.currentUser.focusSum + 1;
        String shown = host.fansText.getText().toString().trim();
        if (shown.length() > 0)
            host.fansText.setText("" + (Integer.parseInt(shown) + 1));
        host.attentionButton.setText(R.string.already_attentionbtn);
        host.attentionButton.setBackgroundResource(R.drawable.gray_colo_corners3);
    }

    @Override
    public void stop() {
        host.attentionButton.setEnabled(true);
    }
}
