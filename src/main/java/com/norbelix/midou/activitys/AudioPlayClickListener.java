/*
 * Cycles the play button through start, pause and resume, using the activity's isRecording and
 * isPlaying flags to remember where playback stands. The first click plays from the beginning;
 * after that, clicks alternate between pause and resume.
 */
package com.norbelix.midou.activitys;

import android.view.View;
import android.widget.ImageView;

import com.norbelix.midou.R;

class AudioPlayClickListener
        implements View.OnClickListener {
    final AudioDetailActivity activity;

    AudioPlayClickListener(AudioDetailActivity audioDetailActivity) {
        this.activity = audioDetailActivity;
    }

    @Override
    public void onClick(View v) {
        // Clicks on any view other than R.id.play match none of the three branches and do nothing.
        if ((v.getId() == R.id.play) && (!this.activity.isRecording)) {
            this.activity.seekBar.setProgress(0);
            // isRecording stays true from here on, so later clicks only pause or resume and never
            // restart from zero.
            this.activity.player.play(this.activity.worksDetail.getFileUrls());
            this.activity.isRecording = true;
            this.activity.isPlaying = true;
            ((ImageView) v).setImageResource(R.drawable.pause);
        } else if ((v.getId() == R.id.play) && (this.activity.isRecording) && (this.activity.isPlaying)) {
            this.activity.isPlaying = false;
            this.activity.player.pause();
            ((ImageView) v).setImageResource(R.drawable.play);
        } else if ((v.getId() == R.id.play) && (this.activity.isRecording) && (!this.activity.isPlaying)) {
            this.activity.isPlaying = true;
            this.activity.player.resume();
            ((ImageView) v).setImageResource(R.drawable.pause);
        }
    }
}
