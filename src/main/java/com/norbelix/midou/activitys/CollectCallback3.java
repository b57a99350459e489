/*
 * Handles the server's reply to removing an item from the collection, working on the activity
 * reached through holder. Status 0 shows the uncollected icon and clears the flag; any other
 * status shows an error toast, keeps the flag set and re-enables the icon.
 */
package com.norbelix.midou.activitys;

import android.widget.Toast;

import com.norbelix.midou.R;
import com.norbelix.midou.util.ResultCallback;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.entitys.BaseResultJson;

class CollectCallback3 implements ResultCallback {

	final AudioDetailCallback2 holder;

	CollectCallback3(AudioDetailCallback2 holder) {
		this.holder = holder;
	}

	@Override
	public void onResult(BaseResultJson baseJson, boolean verified,
			Object userData) {
		// This tests status directly, the same test verifyResult applies, so the verified argument
		// is not read.
		if (baseJson.status == 0) {
			// 清除收藏
			holder.activity.collectIcon.setImageResource(R.drawable.collect);
			holder.activity.collected = false;
		} else {
			SocialApi.showToastResource(holder.activity.context,
					R.string.hint_delete_collect_error, Toast.LENGTH_SHORT);
			// 设置是收藏状态
			holder.activity.collected = true;
			holder.activity.collectIcon.setEnabled(true);

		}
		// The confirm dialog closes in both cases.
		holder.activity.commentAdapter.dismiss();
	}

	@Override
	public boolean verifyResult(BaseResultJson baseJson, Object userData) {
		return baseJson.status == 0;
	}

	@Override
	public boolean verifyInput(String param, Object userData) {
		return false;
	}
}
