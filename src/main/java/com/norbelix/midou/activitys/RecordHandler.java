/*
 * Handles the auto-stop message for voice recording. If recording is still in the TYPE_LOCAL mode,
 * it switches the shared static mode to TYPE_CAMERA, dismisses the dialog and stops the recorder.
 */
package com.norbelix.midou.activitys;

import android.os.Handler;
import android.os.Message;

import com.norbelix.midou.util.audio.RecorderUtil;

/**
 * 录制语音
 * 
 *
 */
class RecordHandler extends Handler {

	final RecordTimerTask2 timerTask;
	
	RecordHandler(RecordTimerTask2 l){
		this.timerTask = l;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// Only what 0 is acted on; the what 1 messages from RecordTimerTask2 are ignored here.
		switch (msg.what) {
		case 0:
			if (CameraSixPhotoAndUpload.TYPE_DEFAULT == CameraSixPhotoAndUpload.TYPE_LOCAL) {
				CameraSixPhotoAndUpload.TYPE_DEFAULT = CameraSixPhotoAndUpload.TYPE_CAMERA;
				if (timerTask.activity.dialog.isShowing())
					timerTask.activity.dialog
							.dismiss();
				if (!RecorderUtil.stopRecording(timerTask.activity.mediaRecorder)) {
					// No audio was captured, so treat it as a short recording.
					timerTask.activity.recordVolume = 0;
				}
				timerTask.activity.volume = 0;
				// recordVolume counts seconds, so a recording under 1 second shows the toast and
				// resets the mode to TYPE_NONE.
				if (timerTask.activity.recordVolume < 1) {
					timerTask.activity.showRecordToast();
					CameraSixPhotoAndUpload.TYPE_DEFAULT = CameraSixPhotoAndUpload.TYPE_NONE;
				}
			}
			break;
		}
	}

}
