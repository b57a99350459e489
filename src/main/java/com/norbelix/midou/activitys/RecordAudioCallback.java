package com.norbelix.midou.activitys;

import com.norbelix.midou.util.audio.PlayerListener2;

/**
 * 播放监听器
 */
class RecordAudioCallback implements PlayerListener2 {
	final RecordAudioAndUpload activity;

	RecordAudioCallback(RecordAudioAndUpload activity) {
		this.activity = activity;
	}

	/**
	 * Ties the description animation to playback: it starts on onPlayStart and stops on onPlayStop.
	 */
	@Override
	public void onPlayStop() {
		activity.stopDescriptionAnim();
	}

	@Override
	public void onPlayStart() {
		activity.startDescriptionAnim();
	}
}
