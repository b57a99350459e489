/*
 * Polls the recorder while the shared input mode stays INPUT_KEYBOARD, counting elapsed seconds in
 * volume and amplitude in recordSeconds. It sends message 0 to a RecordTimerHandler, which stops
 * the recording.
 */
package com.norbelix.midou.activitys;

import android.os.Handler;

class DelayedRunnable implements Runnable {

	final CameraOnePhotoAndUpload activity;

	Handler handler;

	/**
	 * Constructor with activity.
	 * 
	 * @param activity
	 *            The activity instance which binded to this listener.
	 */
	DelayedRunnable(CameraOnePhotoAndUpload activity) {
		this.activity = activity;
		// The handler binds to the Looper of the thread running this constructor, so its messages
		// run there and not on the polling thread.
		handler = new RecordTimerHandler(this);
	}

	@Override
	public void run() {

		activity.volume = 0;

		// 录音期间每200毫秒累计一次时长并读取振幅，到达最大时长后通知停止
		while (CameraOnePhotoAndUpload.INPUT_DEFAULT == CameraOnePhotoAndUpload.INPUT_KEYBOARD) {
			// A recordMaxSeconds of 0 means no limit.
			if (activity.volume >= CameraOnePhotoAndUpload.recordMaxSeconds
					&& CameraOnePhotoAndUpload.recordMaxSeconds != 0) {
				handler.sendEmptyMessage(0);
			} else {
				try {
					Thread.sleep(200);
					// Five 200 ms ticks add up to 1.0, so volume counts seconds.
					activity.volume += 0.2;
					if (CameraOnePhotoAndUpload.INPUT_DEFAULT == CameraOnePhotoAndUpload.INPUT_KEYBOARD) {
						activity.recordSeconds = activity.mediaRecorder.getMaxAmplitude();
						handler.sendEmptyMessage(1);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
