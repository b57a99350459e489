/*
 * Confirm-dialog callback that removes the current works from the user's collection. onOk posts to
 * userDeleteCollectObject.shtml with the userId, the activity's worksId as objectId, and type 0.
 * It hands the reply to CancelCollectResultCallback, which dismisses the dialog. With no user id,
 * onOk opens the login screen instead. onCancel only dismisses itemDialog.
 */
package com.norbelix.midou.activitys;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.norbelix.midou.dialog.ConfirmDialogCallback;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.HttpRequestHelper;

class CancelCollectConfirm implements ConfirmDialogCallback {
	final NamingActivityWorksDetail	activity;
	
	CancelCollectConfirm(NamingActivityWorksDetail activity) {
			this.activity = activity;
		}

	@Override
	public void onOk() {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			if (AppState.currentUser.userId != null) {
				params.add(new BasicNameValuePair("userId", AppState.currentUser.userId));
				params.add(new BasicNameValuePair("objectId", activity.worksId));
				params.add(new BasicNameValuePair("type", "0"));
				HttpRequestHelper.postRequest( activity.context, "userDeleteCollectObject.shtml", params, new CancelCollectResultCallback(this));
			} else {
				LoginActivity.start( activity.context);
			}
		}

	@Override
	public void onCancel() {
			activity.itemDialog.dismiss();
		}
}
