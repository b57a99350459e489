/*
 * Toggles the topic audio from the play button. isPlayStarted and isPlaying on TopicDetailActivity
 * act as three states: not started, playing and paused.
 */
package com.norbelix.midou.activitys;

import android.view.View;
import android.widget.ImageView;

import com.norbelix.midou.R;

class TopicPlayClickListener implements android.view.View.OnClickListener {

    final TopicDetailActivity activity;

    TopicPlayClickListener(TopicDetailActivity topicdetailactivity) {
        this.activity = topicdetailactivity;
    }

    @Override
    public void onClick(View view) {
        // The first tap resets the progress bar, starts playing the worksDetail description
        // through progressController and shows the pause icon. Later taps alternate between pause
        // and resume and swap the icon. Clicks from views other than R.id.play do nothing.
        if (view.getId() == R.id.play && !activity.isPlayStarted) {
            activity.progressBar.setProgress(0);
            activity.progressController.play(activity.worksDetail.getDescription());
            activity.isPlayStarted = true;
            activity.isPlaying = true;
            ((ImageView)view).setImageResource(R.drawable.pause);
        } else if (view.getId() == R.id.play && activity.isPlayStarted && activity.isPlaying) {
            activity.isPlaying = false;
            activity.progressController.pause();
            ((ImageView)view).setImageResource(R.drawable.play);
        } else if (view.getId() == R.id.play && activity.isPlayStarted && !activity.isPlaying) {
            activity.isPlaying = true;
            activity.progressController.resume();
            ((ImageView)view).setImageResource(R.drawable.pause);
            return;
        }
    }
}
