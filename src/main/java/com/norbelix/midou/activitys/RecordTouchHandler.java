/*
 * Press-to-talk touch handler for voice comments. Pressing down starts a MediaRecorder, the record
 * animation and the RecordTimerRunnable thread. Releasing stops them and sends the comment if the
 * clip is long enough; a cancel stops them without sending. The static defaultFlag ties these
 * steps together: it is 1 while recording, 2 after stopping and 0 after a clip that is too short.
 */
package com.norbelix.midou.activitys;

import android.media.MediaRecorder;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.norbelix.midou.R;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.util.audio.RecorderUtil;

class RecordTouchHandler implements View.OnTouchListener {
	final NamingActivityWorksDetail	activity;
	
	RecordTouchHandler(NamingActivityWorksDetail	activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (!SocialApi.isLoggedIn()) {
				LoginActivity.start(activity.context);
			} else {
				// The flag check keeps a second down event from starting another recorder while
				// one is running.
				if (NamingActivityWorksDetail.defaultFlag != 1) {
					NamingActivityWorksDetail.defaultFlag = 1;
					activity.recordImage.setVisibility(View.VISIBLE);
					activity.recorder = new MediaRecorder();
					RecorderUtil.startRecording(activity, activity.recorder);
					activity.startRecordAnim();
					
					new Thread(activity.recordTimer).start();
				}
			}
	
			break;
		case MotionEvent.ACTION_UP:
			if (NamingActivityWorksDetail.defaultFlag == 1) {
				NamingActivityWorksDetail.defaultFlag = 2;
				activity.stopRecordAnim();
	
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
	
				RecorderUtil.stopRecording(activity.recorder);
	
				activity.recordImage.setVisibility(View.GONE);
	
				// Clips under 2 seconds, which means fewer than four 0.5-second timer ticks, are
				// dropped, and the flag is reset to 0.
				if (activity.voiceLength < 2) {
					SocialApi.showToastResource(activity.context, R.string.hint_record_short, Toast.LENGTH_SHORT);
					NamingActivityWorksDetail.defaultFlag = 0;
				} else {
					activity.sendComment();
				}
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			if (NamingActivityWorksDetail.defaultFlag == 1) {
				NamingActivityWorksDetail.defaultFlag = 2;
				RecorderUtil.stopRecording(activity.recorder);
				activity.stopRecordAnim();
			}
			break;
		default:
			break;
		}
	
		// Returning false does not consume the touch event.
		return false;
	}
}
