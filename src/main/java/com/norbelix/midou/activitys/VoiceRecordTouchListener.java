/*
 * Push-to-record control. Pressing creates the MediaRecorder on first use and starts recording
 * with its animation. Releasing stops the recorder, switches the voice image to the play icon and
 * installs VoiceImageClickListener on it. A cancelled touch stops recording without that switch.
 */
package com.norbelix.midou.activitys;

import android.media.MediaRecorder;
import android.view.MotionEvent;
import android.view.View;

import com.norbelix.midou.R;
import com.norbelix.midou.util.audio.RecorderUtil;

/**
 * <pre>
 *     声音录制监听器
 *      
 * </pre>
 */
class VoiceRecordTouchListener implements View.OnTouchListener {
	final RecordAudioAndUpload activity;

	VoiceRecordTouchListener(RecordAudioAndUpload activity) {
		this.activity = activity;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The click is performed for every event, not only on release.
		v.performClick();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Playback is stopped first, so pressing always begins a new recording.
			activity.stopPlayback();
			if (activity.mediaRecorder == null)
				activity.mediaRecorder = new MediaRecorder();

			RecorderUtil.startRecording(activity, activity.mediaRecorder);
			activity.startRecordAnim();
			break;

		case MotionEvent.ACTION_UP:
			activity.stopRecordAnim();

			try {
				// This sleep blocks the calling thread for 200 ms before the recorder is stopped.
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			RecorderUtil.stopRecording(activity.mediaRecorder);

			activity.voiceImage.setImageResource(R.drawable.play_voice);
			activity.voiceImage
					.setOnClickListener(new VoiceImageClickListener(activity));
			break;
		case MotionEvent.ACTION_CANCEL:
			// The icon and click listener are left unchanged on cancel.
			RecorderUtil.stopRecording(activity.mediaRecorder);
			activity.stopRecordAnim();

			break;
		}
		// Returning false leaves the event unconsumed, so the view's own touch handling still
		// runs.
		return false;
	}
}
