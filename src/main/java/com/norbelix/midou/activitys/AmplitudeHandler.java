/*
 * Receives messages from AmplitudeRunnable's loop and, on message 0, ends a voice recording while
 * the shared status is still modeVoice. Every other code, including the 1 posted on each sample,
 * falls to the default case and does nothing.
 */
package com.norbelix.midou.activitys;

import android.os.Handler;
import android.os.Message;

class AmplitudeHandler extends Handler {

	final AmplitudeRunnable owner;

	AmplitudeHandler(AmplitudeRunnable amplitudeRunnable) {
		this.owner = amplitudeRunnable;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			if (CameraFourAndUpload.statusIdle == CameraFourAndUpload.modeVoice) {
				CameraFourAndUpload.statusIdle = CameraFourAndUpload.modeMix;
				if (owner.activity.selectDialog.isShowing()) {
					owner.activity.selectDialog.dismiss();
				}
				owner.activity.recorder.stop();
				owner.activity.elapsedSeconds = 0;
				// Under one second counts as too short, so after the toast the status falls back
				// to modeNone instead of modeMix.
				if (owner.activity.recordSeconds < 1) {
					owner.activity.showRecordShortToast();
					CameraFourAndUpload.statusIdle = CameraFourAndUpload.modeNone;
				}
			}
			break;
		default:
			break;
		}
	}
}
