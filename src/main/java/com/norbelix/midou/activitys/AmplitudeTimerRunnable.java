/*
 * Polls a recording every 200 ms on the thread that runs it. It adds 0.2 to playProgress, reads
 * the recorder's max amplitude into recordLength and posts message 1 to TimerHandler. Once
 * maxRecordSeconds is reached, it posts message 0 until TimerHandler changes STATE_UPLOADING,
 * which ends the loop.
 */
package com.norbelix.midou.activitys;

import android.os.Handler;

/**
 * 录音计时器
 */
class AmplitudeTimerRunnable implements Runnable {
	final RecordAudioAndUpload activity;
	Handler handler;

	AmplitudeTimerRunnable(RecordAudioAndUpload activity) {
		this.activity = activity;
		// TimerHandler uses Handler's no-argument constructor, so this object must be built on a
		// thread that has a Looper.
		handler = new TimerHandler(this);
	}

	@Override
	public void run() {

		activity.playProgress = 0;
		while (RecordAudioAndUpload.STATE_RECORDING == RecordAudioAndUpload.STATE_UPLOADING) {
			// A maxRecordSeconds of 0 means there is no limit, so message 0 is never sent.
			if (activity.playProgress >= RecordAudioAndUpload.maxRecordSeconds
					&& RecordAudioAndUpload.maxRecordSeconds != 0) {
				handler.sendEmptyMessage(0);
			} else {
				try {
					Thread.sleep(200);
					activity.playProgress += 0.2;
					// The state is checked again after the sleep, so no amplitude is read once
					// TimerHandler has moved the state on during those 200 ms.
					if (RecordAudioAndUpload.STATE_RECORDING == RecordAudioAndUpload.STATE_UPLOADING) {
						activity.recordLength = activity.mediaRecorder
								.getMaxAmplitude();
						handler.sendEmptyMessage(1);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}

	}
}
