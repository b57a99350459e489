/*
 * Polls the recorder every 200 ms while the shared status is modeVoice, adding 0.2 to
 * recordSeconds, storing the peak amplitude in elapsedSeconds and posting message 1 to
 * AmplitudeHandler.
 */
package com.norbelix.midou.activitys;

import android.os.Handler;

class AmplitudeRunnable implements Runnable {

	Handler handler;
	final CameraFourAndUpload activity;

	AmplitudeRunnable(CameraFourAndUpload activity) {
		this.activity = activity;
		handler = new AmplitudeHandler(this);
	}

	@Override
	public void run() {
		activity.recordSeconds = 0;
		while (CameraFourAndUpload.statusIdle == CameraFourAndUpload.modeVoice) {
			// A zero limit disables the cap; otherwise message 0 repeats until the handler moves
			// the status off modeVoice.
			if (activity.recordSeconds >= CameraFourAndUpload.maxPictureCount && CameraFourAndUpload.maxPictureCount != 0) {
				handler.sendEmptyMessage(0);
				continue;
			}
			try {
				Thread.sleep(200); // 监听音量实现
				activity.recordSeconds += 0.2;
				if (CameraFourAndUpload.statusIdle == CameraFourAndUpload.modeVoice) {
					activity.elapsedSeconds = activity.recorder.getMaxAmplitude();
					handler.sendEmptyMessage(1);
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
