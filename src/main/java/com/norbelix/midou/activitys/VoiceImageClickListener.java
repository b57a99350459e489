/*
 * Handles taps on the voice image. The first tap calls startRecording. After that, taps alternate
 * between the playback branch and the branch that calls stopRecording, flipping isPlaying each
 * time. Taps on other views do nothing.
 */
package com.norbelix.midou.activitys;

import android.view.View;

import com.norbelix.midou.R;

/**
 * <pre>
 *     声音图片按钮监听器
 *      
 * </pre>
 */
class VoiceImageClickListener implements View.OnClickListener {
	final RecordAudioAndUpload activity;

	VoiceImageClickListener(RecordAudioAndUpload activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.voiceImage && !activity.hasStartedRecording) {
			activity.startRecording();
			activity.hasStartedRecording = true;
			activity.isPlaying = true;
		} else if (v.getId() == R.id.voiceImage && activity.hasStartedRecording
				&& activity.isPlaying) {
			// With isPlaying set, this tap clears the flag, starts playback, stops the voice
			// animation and shows the speaker3 icon.
			activity.isPlaying = false;
			activity.startPlayback();

			activity.voiceAnimation.stop();
			activity.voiceImage.setImageResource(R.drawable.speaker3);
		} else if (v.getId() == R.id.voiceImage && activity.hasStartedRecording
				&& !activity.isPlaying) {
			// The next tap sets isPlaying again, so the tap after it goes back to the playback
			// branch.
			activity.isPlaying = true;
			activity.startDescriptionAnim();

			activity.stopRecording();

		}
	}
}
