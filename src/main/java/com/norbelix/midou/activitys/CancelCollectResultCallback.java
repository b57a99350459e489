/*
 * Handles the reply to the uncollect post sent by CancelCollectConfirm, and reaches the detail
 * activity through the confirm's activity field.
 */
package com.norbelix.midou.activitys;

import android.widget.Toast;

import com.norbelix.midou.R;
import com.norbelix.midou.util.ResultCallback;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.entitys.BaseResultJson;

class CancelCollectResultCallback implements ResultCallback {
	final CancelCollectConfirm confirm;
	
	CancelCollectResultCallback(CancelCollectConfirm confirm) {
			this.confirm = confirm;
		}

	@Override
	public void onResult( BaseResultJson json, boolean ok, Object object) {
			// On status 0 the icon shows the not-collected image and collected becomes false. Any
			// other status shows an error toast, keeps collected true and enables collectIcon
			// again.
			if (json.status == 0) {
				confirm.activity.collectIcon.setImageResource(R.drawable.collect);
				confirm.activity.collected = false;
			} else {
				SocialApi.showToastResource(confirm.activity.context, R.string.hint_delete_collect_error, Toast.LENGTH_SHORT);
				confirm.activity.collected = true;
				confirm.activity.collectIcon.setEnabled(true);
			}
			// The dialog is dismissed on both outcomes.
			confirm.activity.itemDialog.dismiss();
		}

	@Override
	public boolean verifyResult( BaseResultJson json, Object object) {
			return json.status == 0;
		}

	@Override
	public boolean verifyInput(String cacheValue, Object object) {
			return false;
		}
}
