/*
 * When playback completes, clears started so the next press replays from the start, resets the
 * play icon and zeroes the progress bar.
 */
package com.norbelix.midou.dialog;

import com.norbelix.midou.R;

class VoicePlayerCallback implements com.norbelix.midou.util.audio.PlayerListener {
    final VoicePlayerDialog owner;

    VoicePlayerCallback(VoicePlayerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onCompletion() {
        owner.started = false;
        owner.playButton.setImageResource(R.drawable.play);
        owner.progressBar.setProgress(0);
    }
}
