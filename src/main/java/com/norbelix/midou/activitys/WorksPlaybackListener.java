/*
 * When playback ends, WorksDetailActivity returns to idle: isLoading is cleared, the play icon is
 * restored and the seek bar goes back to 0.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.R;
import com.norbelix.midou.util.audio.PlayerListener;

class WorksPlaybackListener implements PlayerListener {

    final WorksDetailActivity activity;

    WorksPlaybackListener(WorksDetailActivity worksdetailactivity) {
        this.activity = worksdetailactivity;
    }

    @Override
    public void onCompletion() {
        activity.isLoading = false;
        activity.playBtn.setImageResource(R.drawable.play);
        activity.progressSeek.setProgress(0);
    }
}
