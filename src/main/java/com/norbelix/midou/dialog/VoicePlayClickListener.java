/*
 * Toggles playback from the play button. The first press starts playback through the owner; later
 * presses pause or resume the player and swap the icon. The owner's started and playing flags
 * record the state.
 */
package com.norbelix.midou.dialog;

import android.view.View;
import android.widget.ImageView;

import com.norbelix.midou.R;

class VoicePlayClickListener implements View.OnClickListener {
    final VoicePlayerDialog owner;

    VoicePlayClickListener(VoicePlayerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Every branch requires the play view's id, so clicks from any other view do nothing.
        if (view.getId() == R.id.play && !owner.started) {
            owner.startPlayback();
        } else if (view.getId() == R.id.play && owner.started && owner.playing) {
            owner.playing = false;
            owner.player.pause();
            ((ImageView) view).setImageResource(R.drawable.play);
        } else if (view.getId() == R.id.play && owner.started && !owner.playing) {
            owner.playing = true;
            owner.player.resume();
            ((ImageView) view).setImageResource(R.drawable.pause);
        }
    }
}
