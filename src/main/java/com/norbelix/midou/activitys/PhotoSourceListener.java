/*
 * Forwards playback start and stop events to the activity, so its voice animation starts and stops
 * with the audio.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.util.audio.PlayerListener2;

/**
 * 播放状态回调，控制语音动画
 *
 */
class PhotoSourceListener implements PlayerListener2 {

	final CameraSixPhotoAndUpload activity;
	
	PhotoSourceListener(CameraSixPhotoAndUpload l){
		this.activity = l;
	}

	@Override
	public void onPlayStop() {
		activity.stopVoiceAnimation();
	}

	@Override
	public void onPlayStart() {
		activity.startVoiceAnimation();
	}

}
