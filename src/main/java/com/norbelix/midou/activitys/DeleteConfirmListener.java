/*
 * Answers the delete confirm dialog. OK posts userDeleteCollectObject.shtml with the user id plus
 * the objectId and collectType recorded at the long press, and DeleteCollectCallback handles the
 * reply. Cancel just closes the dialog.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.dialog.ConfirmDialogCallback;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.HttpRequestHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

class DeleteConfirmListener implements ConfirmDialogCallback {
		final CollectListFragment fragment;

		DeleteConfirmListener(CollectListFragment fragment) {
			this.fragment = fragment;
		}

		public void onOk() {
			List nvps = new ArrayList();
			// Without a user id no request is sent and the login screen opens instead, with the
			// confirm dialog left open.
			if (AppState.currentUser.userId != null) {
				nvps.add(new BasicNameValuePair("userId",
						AppState.currentUser.userId));
				nvps.add(new BasicNameValuePair("objectId", fragment.objectId + ""));
				nvps.add(new BasicNameValuePair("type", fragment.collectType + ""));
				HttpRequestHelper.postRequest(this.fragment.context,
						"userDeleteCollectObject.shtml", nvps,
						new DeleteCollectCallback(this));
			} else {
				LoginActivity.start(this.fragment.context);
			}
		}

		public void onCancel() {
			this.fragment.deleteDialog.dismiss();
		}
	}
