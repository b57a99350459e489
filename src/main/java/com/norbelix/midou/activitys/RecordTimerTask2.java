/*
 * Timer body for voice recording. Every 200 ms it adds 0.2 to recordVolume, samples the recorder's
 * peak amplitude and posts message 1. When maxLength seconds are reached it posts message 0 and
 * stops.
 */
package com.norbelix.midou.activitys;

import android.os.Handler;

/**
 * 语音自动停止录制
 * 
 *
 */
class RecordTimerTask2 implements Runnable {
	
	final CameraSixPhotoAndUpload activity;
	
	RecordTimerTask2(CameraSixPhotoAndUpload l){
		this.activity = l;
	}

	/**
	 * This initialiser runs before the constructor body sets activity. That works because
	 * RecordHandler only keeps the task and reads activity later, and Handler's no-argument
	 * constructor binds to the creating thread's looper.
	 */
	Handler handler = new RecordHandler(this);

	@Override
	public void run() {
		activity.recordVolume = 0;
		// The loop runs until RecordHandler moves TYPE_DEFAULT away from TYPE_LOCAL, or until
		// the auto-stop message has been sent.
		while (CameraSixPhotoAndUpload.TYPE_DEFAULT == CameraSixPhotoAndUpload.TYPE_LOCAL) {
			if (activity.recordVolume >= CameraSixPhotoAndUpload.maxLength
					&& CameraSixPhotoAndUpload.maxLength != 0) {
				handler.sendEmptyMessage(0);
				break;
			}
			try {
				Thread.sleep(200);
				activity.recordVolume += 0.2;
				if (CameraSixPhotoAndUpload.TYPE_DEFAULT == CameraSixPhotoAndUpload.TYPE_LOCAL) {
					activity.volume = activity.mediaRecorder.getMaxAmplitude();
					handler.sendEmptyMessage(1);
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

}
