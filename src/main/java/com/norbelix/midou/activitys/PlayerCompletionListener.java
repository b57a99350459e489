/*
 * When playback finishes, clears the topic activity's isPlaying flag, puts the play icon back on
 * its button and resets the progress bar to zero.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.R;
import com.norbelix.midou.util.audio.PlayerListener;

class PlayerCompletionListener implements PlayerListener {
    final TopicDetailActivity activity;

    PlayerCompletionListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion() {
        this.activity.isPlaying = false;
        this.activity.playButton.setImageResource(R.drawable.play);
        this.activity.progressBar.setProgress(0);
    }
}
