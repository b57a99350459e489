/*
 * Passes a click on the close button to the host's onClose when a host was given; this listener
 * does not dismiss the dialog itself.
 */
package com.norbelix.midou.dialog;

import android.view.View;

class VoiceCloseListener implements View.OnClickListener {
    final VoicePlayerDialog owner;

    VoiceCloseListener(VoicePlayerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.host != null) {
            owner.host.onClose();
        }
    }
}
