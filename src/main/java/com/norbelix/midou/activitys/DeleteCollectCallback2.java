package com.norbelix.midou.activitys;

import android.widget.Toast;

import com.norbelix.midou.R;
import com.norbelix.midou.util.ResultCallback;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.entitys.BaseResultJson;

class DeleteCollectCallback2 implements ResultCallback {
	final CollectListener listener;

	DeleteCollectCallback2(CollectListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean verifyResult(BaseResultJson result, Object flag) {
		return result.status == 0;
	}

	@Override
	public void onResult(BaseResultJson result, boolean valid, Object flag) {
		// Ignores valid and checks status. Success shows the not-collected icon and enables the
		// layout for collecting again. Failure keeps collected true and re-enables the icon for
		// another try.
		if (result.status == 0) {
			this.listener.activity.collectImage.setImageResource(R.drawable.collect);
			this.listener.activity.collected = false;
			this.listener.activity.collectLayout.setEnabled(true);
		} else {
			SocialApi.showToastResource(this.listener.activity.context,
					R.string.hint_delete_collect_error, Toast.LENGTH_SHORT);
			this.listener.activity.collected = true;
			this.listener.activity.collectImage.setEnabled(true);
		}
		// The dialog closes in both outcomes.
		this.listener.activity.shareHelper2.dismiss();
	}

	@Override
	public boolean verifyInput(String input, Object flag) {
		return false;
	}
}
