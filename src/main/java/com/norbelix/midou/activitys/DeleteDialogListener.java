/*
 * Handles the collection delete dialog's buttons. OK posts the pending delete stored on the
 * fragment (deleteId and deleteType, set by a long-press listener) to the delete endpoint, with
 * DeleteCollectCallback3 handling the reply. Cancel only closes the dialog.
 */
package com.norbelix.midou.activitys;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import com.norbelix.midou.dialog.ConfirmDialogCallback;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.HttpRequestHelper;

class DeleteDialogListener implements ConfirmDialogCallback
	{

		final MyCollectFragment owner;

		DeleteDialogListener(MyCollectFragment owner)
			{
				this.owner = owner;
			}

		@Override
		public void onOk()
			{
				List<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
				// With no logged-in user id, no request is sent: the login screen opens and the
				// confirm dialog stays up.
				if (AppState.currentUser.userId != null)
					{
						parameters.add(new BasicNameValuePair("userId", AppState.currentUser.userId));
						parameters.add(new BasicNameValuePair("objectId", owner.deleteId + ""));
						// type carries deleteType, the same code the long-press listeners set and
						// DeleteCollectCallback3 later switches on.
						parameters.add(new BasicNameValuePair("type", owner.deleteType + ""));
						DeleteCollectCallback3 callback = new DeleteCollectCallback3(this);
						HttpRequestHelper.postRequest(owner.context, "userDeleteCollectObject.shtml", parameters, callback);
					}
				else
					{
						LoginActivity.start(owner.context);
					}
			}

		@Override
		public void onCancel()
			{
				owner.confirmDialog.dismiss();
			}
	}
