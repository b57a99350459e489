package com.norbelix.midou.activitys;

import android.os.Handler;
import android.os.Message;

import com.norbelix.midou.util.audio.RecorderUtil;

class AudioDetailHandler extends Handler {
	final AudioDetailActivity activity;
	
	AudioDetailHandler(AudioDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// what 0 clears the input, turns the commit button back on and reloads comments from page 1
		// as a refresh. 1 stops recording. 3 resets the record view orientation. Other codes are
		// ignored.
		switch (msg.what) {
			case 0:
				activity.commentEdit.setText(""); 
				activity.commitButton.setEnabled(true);
				activity.onRefresh();
				break;
			case 1:
				// Moving playState from 1 to 2 makes the stop run once even if message 1 arrives
				// again.
				if (AudioDetailActivity.playState == 1) {
					AudioDetailActivity.playState = 2;
					RecorderUtil.stopRecording(activity.recorder);
					activity.stopAnimation();
				}
				break;
			case 3:
				activity.updateRecordState(-1);
				break;
		}
	}
}
