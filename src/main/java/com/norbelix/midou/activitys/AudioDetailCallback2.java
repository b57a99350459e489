/*
 * Confirm-dialog callback on the audio detail screen. OK posts userDeleteCollectObject.shtml for
 * the current work with type "0" and hands the reply to CollectCallback3. If no user is logged in,
 * OK opens the login screen instead.
 */
package com.norbelix.midou.activitys;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import com.norbelix.midou.dialog.ConfirmDialogCallback;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.HttpRequestHelper;

/**
 * <pre>
 *     音频详情对话框回调
 *      
 * </pre>
 */
class AudioDetailCallback2 implements ConfirmDialogCallback {
	final AudioDetailActivity activity;

	AudioDetailCallback2(AudioDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onOk() {
		List nvps = new ArrayList();
		// A null userId means there is no logged-in user. In that case no request is built.
		if (AppState.currentUser.userId != null) {
			nvps.add(new BasicNameValuePair("userId",
					AppState.currentUser.userId));
			nvps.add(new BasicNameValuePair("objectId", activity.worksId));
			nvps.add(new BasicNameValuePair("type", "0"));
			// CollectCallback3 gets this callback, so it can reach the activity through the
			// activity field.
			HttpRequestHelper.postRequest(activity.context,
					"userDeleteCollectObject.shtml", nvps,
					new CollectCallback3(this));
		} else {
			LoginActivity.start(activity.context);
		}
	}

	@Override
	public void onCancel() {
		// Cancel only closes the confirm dialog; nothing is sent.
		activity.commentAdapter.dismiss();
	}
}
