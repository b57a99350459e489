/*
 * Ends a recording when AmplitudeTimerRunnable reports that the time limit has been reached. It
 * only acts while STATE_UPLOADING still equals STATE_RECORDING.
 */
package com.norbelix.midou.activitys;

import android.os.Handler;
import android.os.Message;

/**
 * 定时录音句柄
 */
class TimerHandler extends Handler {
	final AmplitudeTimerRunnable timer;

	TimerHandler(AmplitudeTimerRunnable timer) {
		this.timer = timer;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			if (RecordAudioAndUpload.STATE_RECORDING == RecordAudioAndUpload.STATE_UPLOADING) {
				// Changing STATE_UPLOADING makes this block run once, and the timer loop that
				// watches the same comparison ends.
				RecordAudioAndUpload.STATE_UPLOADING = RecordAudioAndUpload.STATE_PLAYING;
				if (timer.activity.waitDialog.isShowing()) {
					timer.activity.waitDialog.dismiss();
				}
				timer.activity.mediaRecorder.stop();
				timer.activity.recordLength = 0;

				// A take under one second is discarded. For example, a playProgress of 0.6 shows
				// the short-recording toast and returns to STATE_IDLE.
				if (timer.activity.playProgress < 1) {
					timer.activity.showRecordToast();
					RecordAudioAndUpload.STATE_UPLOADING = RecordAudioAndUpload.STATE_IDLE;
				}

			}
			break;
		case 1:
			break;
		}
	}
}
