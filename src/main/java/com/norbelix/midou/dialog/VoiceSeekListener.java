/*
 * Lets the user seek by dragging the bar. Each progress change maps the bar position to a position
 * in the track, and the seek happens only when the drag ends.
 */
package com.norbelix.midou.dialog;

import android.widget.SeekBar;

class VoiceSeekListener implements SeekBar.OnSeekBarChangeListener {
    final VoicePlayerDialog owner;
    int seekPosition;

    VoiceSeekListener(VoicePlayerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // For example, a 200000 ms track with progress 25 and max 100 gives 50000 ms; programmatic
        // progress updates also recompute this value, but only a finished drag applies it.
        seekPosition = owner.player.mediaPlayer.getDuration() * progress / seekBar.getMax();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        owner.player.mediaPlayer.seekTo(seekPosition);
    }
}
