/*
 * Drives hold-to-record on the record button: pressing stops any playback and starts the recorder
 * and its animation; releasing stops them and keeps output media file 2 as audioPath only when
 * stopRecording reports success, otherwise null. A cancelled gesture just stops the recorder and
 * animation, leaving audioPath unchanged.
 */
package com.norbelix.midou.activitys;

import android.view.MotionEvent;
import android.view.View;

import com.norbelix.midou.R;
import com.norbelix.midou.util.StringUtils;
import com.norbelix.midou.util.audio.RecorderUtil;

class RecordTouchListener2 implements View.OnTouchListener {

	final CameraFourAndUpload activity;

	RecordTouchListener2(CameraFourAndUpload activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		v.performClick();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			activity.stopPlaying(); // 录音时，正在播放声音则停止
			// 开始录音
			RecorderUtil.startRecording(activity,
					activity.recorder);
			activity.startVoiceAnimation();
			break;
		case MotionEvent.ACTION_UP:
			// 完成录音
			activity.audioPath = RecorderUtil.stopRecording(activity.recorder) // 停止录音
					? StringUtils.getOutputMediaFile(2).getPath() : null;
			activity.stopVoiceAnimation();
			activity.voiceImage.setImageResource(R.drawable.play_voice);
			// After a release the voice image turns into a play control handled by the activity's
			// own click listener.
			activity.voiceImage.setOnClickListener(activity);
			break;
		case MotionEvent.ACTION_CANCEL:
			// 停止录制
			RecorderUtil.stopRecording(activity.recorder);
			activity.stopVoiceAnimation();
			break;
		default:
			break;
		}
		// Returning false leaves the event unconsumed, so the view's own touch handling still
		// runs.
		return false;
	}
}
