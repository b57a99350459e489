/*
 * Drives press-to-record for CameraOnePhotoAndUpload. A press stops any playback and starts a
 * fresh MediaRecorder with the recording animation. A release stops both and turns voiceImage into
 * a play button. A cancel stops both without enabling playback.
 */
package com.norbelix.midou.activitys;

import android.media.MediaRecorder;
import android.view.MotionEvent;
import android.view.View;

import com.norbelix.midou.R;
import com.norbelix.midou.util.audio.RecorderUtil;

class SpeakTouchListener implements View.OnTouchListener {

	final CameraOnePhotoAndUpload activity;

	/**
	 * 构造函数，构建录音触摸监听器的对象。
	 * 
	 * @param activity
	 *            引用上传图像的activity。
	 */
	SpeakTouchListener(CameraOnePhotoAndUpload activity) {
		this.activity = activity;
	}

	/**
	 * 由View.OnTouchListener接口继承的方法。
	 * <p>
	 * 按下时开始录音，抬起或取消时结束录音。
	 * 
	 * @param v
	 *            触摸的View的对象。
	 * @return 始终返回false。
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// performClick runs for every touch event, so a click listener fires on down, move and up
		// alike.
		v.performClick();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			activity.stopPlayback();

			// Each press gets its own recorder, which the later up or cancel event stops through
			// activity.mediaRecorder.
			activity.mediaRecorder = new MediaRecorder();
			RecorderUtil.startRecording(activity, activity.mediaRecorder);
			activity.startRecordAnim();
			break;

		case MotionEvent.ACTION_UP:
			activity.stopRecordAnim();
			try {
				// Recording goes on for 500 ms after release, and the UI thread is blocked
				// meanwhile.
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			RecorderUtil.stopRecording(activity.mediaRecorder);
			activity.voiceImage.setImageResource(R.drawable.play_voice);
			// Taps on the image now reach the activity's onClick.
			activity.voiceImage.setOnClickListener(activity);
			break;

		case MotionEvent.ACTION_CANCEL:
			RecorderUtil.stopRecording(activity.mediaRecorder);
			activity.stopRecordAnim();
			break;

		default:
			break;
		}
		// Not consuming the event leaves it to the view's own touch handling.
		return false;
	}
}
