/*
 * Seeks the topic audio held by progressController's mediaPlayer: dragging records a position
 * scaled from the bar, and releasing the thumb seeks to it.
 */
package com.norbelix.midou.activitys;

import android.widget.SeekBar;

class TopicSeekBarListener implements android.widget.SeekBar.OnSeekBarChangeListener {

    final TopicDetailActivity activity;

    TopicSeekBarListener(TopicDetailActivity topicdetailactivity) {
        this.activity = topicdetailactivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekbar, int i, boolean flag) {
        // Multiplying before dividing keeps integer precision: duration 90000, progress 50 and max
        // 100 give 45000.
        position = activity.progressController.mediaPlayer.getDuration() * i / seekbar.getMax();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekbar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekbar) {
        activity.progressController.mediaPlayer.seekTo(position);
    }

    int position;
}
