/*
 * Maps a seek-bar drag onto the AudioDetailActivity player: each progress change stores a target
 * position, and releasing the thumb seeks there.
 */
package com.norbelix.midou.activitys;

import android.widget.SeekBar;

class AudioSeekBarListener implements android.widget.SeekBar.OnSeekBarChangeListener {

    final AudioDetailActivity activity;

    AudioSeekBarListener(AudioDetailActivity audiodetailactivity) {
        this.activity = audiodetailactivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekbar, int i, boolean flag) {
        // Multiplying before dividing keeps integer precision: duration 200000, progress 25 and
        // max 100 give 50000.
        position = activity.player.mediaPlayer.getDuration() * i / seekbar.getMax();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekbar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekbar) {
        activity.player.mediaPlayer.seekTo(position);
    }

    int position;
}
