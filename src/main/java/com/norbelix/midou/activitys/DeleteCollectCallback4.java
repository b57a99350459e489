/*
 * Handles the reply to removing a work from the user's collection: status 0 shows the uncollected
 * icon and clears isCollected, while any other status shows an error toast, keeps the work marked
 * collected and re-enables the icon so the user can retry.
 */
package com.norbelix.midou.activitys;

import android.widget.Toast;

import com.norbelix.midou.R;
import com.norbelix.midou.util.ResultCallback;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.entitys.BaseResultJson;

class DeleteCollectCallback4 implements ResultCallback {

	final WorksConfirmListener owner;

	DeleteCollectCallback4(WorksConfirmListener owner) {
		this.owner = owner;
	}

	@Override
	public boolean verifyInput(String url, Object target) {
		return false;
	}

	@Override
	public boolean verifyResult(BaseResultJson result, Object target) {
		boolean flag1 = result.status == 0;
		return flag1;
	}

	@Override
	public void onResult(BaseResultJson result, boolean resultOk, Object target) {
		// The branch is chosen from result.status directly, not from resultOk.
		if (result.status == 0) {
			owner.activity.collectIcon.setImageResource(R.drawable.collect);
			owner.activity.isCollected = false;
		} else {
			SocialApi.showToastResource(owner.activity.context, R.string.hint_delete_collect_error, Toast.LENGTH_SHORT);
			owner.activity.isCollected = true;
			owner.activity.collectIcon.setEnabled(true);
		}
		// Runs after both branches, so the loading dialog closes whatever the status.
		owner.activity.loadingDialog.dismiss();
	}
}
