/*
 * Handles the confirm step for removing the shown information item from the user's collection.
 * Confirming posts the delete request with DeleteCollectCallback2, which reaches the activity
 * through this listener. Cancelling dismisses shareHelper2.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.dialog.ConfirmDialogCallback;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.HttpRequestHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

class CollectListener implements ConfirmDialogCallback {
	final InformationDetailActivity activity;
	
	CollectListener(InformationDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onOk() {
		List params = new ArrayList();
		// Without a logged-in user id the request is not sent, and the login screen opens instead.
		if (AppState.currentUser.userId != null) {
			params.add(new BasicNameValuePair("userId", AppState.currentUser.userId));
			params.add(new BasicNameValuePair("objectId", this.activity.informationId));
			params.add(new BasicNameValuePair("type", "1"));
			HttpRequestHelper.postRequest(this.activity.context, "userDeleteCollectObject.shtml", params,
					new DeleteCollectCallback2(this));
		}else {
			LoginActivity.start(this.activity.context);
		}
	}

	@Override
	public void onCancel() {
		this.activity.shareHelper2.dismiss();
	}
}
