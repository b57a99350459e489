/*
 * Handles the reply to the cancel-follow request, where verifyResult accepts status 0. When
 * onResult reports success, it lowers the current user's follow count, removes the row at the
 * adapter's stored position, refreshes the list and closes the dialog.
 */
package com.norbelix.midou.adapter;

import android.widget.Toast;

import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.ResultCallback;
import com.norbelix.midou.util.SocialApi;

class CancelFocusResultCallback implements ResultCallback {
	final CancelFocusAction parent;

	CancelFocusResultCallback(CancelFocusAction parent) {
		this.parent = parent;
	}

	@Override
	public boolean verifyInput(String json, Object extra) {
		return false;
	}

	@Override
	public void onResult(BaseResultJson resultJson, boolean success, Object extra) {
		if (success) {
			SocialApi.showToastTextDuration(parent.adapter.context,
					"取消关注成功!", Toast.LENGTH_SHORT);
			AppState.currentUser.focusSum = AppState.currentUser.focusSum - 1;
			parent.adapter.removeItem(parent.adapter.position);
			parent.adapter.notifyDataSetChanged();
			parent.adapter.confirmDialog.dismiss();
		} else {
			// On failure the confirm dialog stays open and the list is left unchanged.
			SocialApi.showToastTextDuration(parent.adapter.context,
					"取消关注失败!", Toast.LENGTH_SHORT);
		}
	}

	@Override
	public boolean verifyResult(BaseResultJson resultJson, Object extra) {
		return resultJson.status == 0;
	}
}
