/*
 * Confirm-dialog callback for cancelling a follow: OK posts the adapter's pendingUserId as focusId
 * to userCancelFocus.shtml, and Cancel only dismisses the dialog.
 */
package com.norbelix.midou.adapter;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import com.norbelix.midou.dialog.ConfirmDialogCallback;
import com.norbelix.midou.util.HttpRequestHelper;

class CancelFocusAction implements ConfirmDialogCallback {
	final AttentionListAdapter adapter;

	CancelFocusAction(AttentionListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onOk() {
		// The dialog stays open during the request; only CancelFocusResultCallback closes it, and
		// only on success.
		List params = new ArrayList();
		params.add(new BasicNameValuePair("focusId", adapter.pendingUserId));
		HttpRequestHelper.postRequest(adapter.context, "userCancelFocus.shtml",
				params, new CancelFocusResultCallback(this));
	}

	@Override
	public void onCancel() {
		adapter.confirmDialog.dismiss();
	}
}
