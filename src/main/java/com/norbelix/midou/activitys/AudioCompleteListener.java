/*
 * Resets the audio detail screen when playback ends: it clears the activity's isRecording flag,
 * shows the play icon again and puts the seek bar back to zero.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.R;
import com.norbelix.midou.util.audio.PlayerListener;

/**
 * 音频播放结束回调
 */
class AudioCompleteListener implements PlayerListener {
    final AudioDetailActivity activity;

    AudioCompleteListener(AudioDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion() {
        activity.isRecording = false;
        activity.playButton.setImageResource(R.drawable.play);
        activity.seekBar.setProgress(0);
    }
}
