/*
 * Confirm-dialog callback for removing a work from the collection: OK posts
 * userDeleteCollectObject.shtml with the user id, work id and type 0, handing the reply to
 * DeleteCollectCallback4, or opens login when no user id is set; Cancel closes the loading dialog.
 */
package com.norbelix.midou.activitys;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.norbelix.midou.dialog.ConfirmDialogCallback;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.HttpRequestHelper;

/**
 * 收藏删除按钮事件监听器
 */
class WorksConfirmListener implements ConfirmDialogCallback {

	final WorksDetailActivity activity;

	WorksConfirmListener(WorksDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onOk() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Without a user id nothing is sent, and the loading dialog is left as it is.
		if (AppState.currentUser.userId != null) {
			params.add(new BasicNameValuePair("userId", AppState.currentUser.userId));
			params.add(new BasicNameValuePair("objectId", activity.worksId));
			params.add(new BasicNameValuePair("type", "0"));
			HttpRequestHelper.postRequest(activity.context, "userDeleteCollectObject.shtml", params, new DeleteCollectCallback4(this));
		} else {
			LoginActivity.start(activity.context);
		}
	}

	@Override
	public void onCancel() {
		activity.loadingDialog.dismiss();
	}

}
