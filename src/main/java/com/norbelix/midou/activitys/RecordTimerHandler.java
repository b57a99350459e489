/*
 * Handles the recording timer's messages. On message 0 it ends a running recording, dismisses the
 * dialog and marks the input as voice, or as none when under a second was recorded. Any other
 * message is ignored.
 */
package com.norbelix.midou.activitys;

import android.os.Handler;
import android.os.Message;

class RecordTimerHandler extends Handler {

	final DelayedRunnable timer;

	/**
	 * Constructor with timer.
	 * 
	 * @param task
	 *            The time instance which binded to this timer.
	 */
	RecordTimerHandler(DelayedRunnable task) {
		timer = task;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// Acts only while still in keyboard mode, so repeated 0 messages stop the recorder
			// once.
			if (CameraOnePhotoAndUpload.INPUT_DEFAULT == CameraOnePhotoAndUpload.INPUT_KEYBOARD) {
				CameraOnePhotoAndUpload.INPUT_DEFAULT = CameraOnePhotoAndUpload.INPUT_VOICE;
				if (timer.activity.dialog.isShowing()) {
					timer.activity.dialog.dismiss();
				}
				timer.activity.mediaRecorder.stop();
				timer.activity.recordSeconds = 0;
				// 录音不足1秒
				if (timer.activity.volume < 1) {
					timer.activity.showRecordToast();
					// For example, 0.6 seconds of recording shows the toast and clears the input
					// mode.
					CameraOnePhotoAndUpload.INPUT_DEFAULT = CameraOnePhotoAndUpload.INPUT_NONE;
				}
			}
			break;
		default:
			break;
		}
	}

}
