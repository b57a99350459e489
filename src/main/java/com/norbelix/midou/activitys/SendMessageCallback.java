/*
 * Handles the server reply to sending an in-site message. verifyResult accepts only status 0, and
 * onResult uses that verified flag to show a success toast and close the sending activity, or to
 * show an error toast.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.R;
import com.norbelix.midou.util.ResultCallback;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.entitys.BaseResultJson;

/**
 * 发送站内信，回调
 * 
 */
class SendMessageCallback implements ResultCallback {

	final SendMessageActivity activity;

	SendMessageCallback(SendMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(BaseResultJson baseJson, boolean verified,
			Object userData) {
		if (verified) {
			SocialApi.showToast(activity.context, R.string.send_mail_scusess);
			// The activity finishes only on success, so after a failure the screen stays open.
			activity.finish();
		} else {
			SocialApi.showToast(activity.context, R.string.send_mail_error);
		}
	}

	@Override
	public boolean verifyResult(BaseResultJson baseJson, Object userData) {
		return baseJson.status == 0;
	}

	@Override
	public boolean verifyInput(String param, Object userData) {
		return false;
	}
}
