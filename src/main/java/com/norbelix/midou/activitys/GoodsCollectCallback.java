/*
 * Reports the result of collecting a goods item with a toast and, on success, fills the star on
 * the collect button.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.R;
import com.norbelix.midou.util.ResultCallback;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.entitys.BaseResultJson;

/**
 * 收藏商品回调
 */
class GoodsCollectCallback implements ResultCallback {

	final GoodsDetailActivity activity;

	GoodsCollectCallback(final GoodsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(BaseResultJson json, boolean success, Object tag) {
		// Branches on json.status directly rather than on the success flag. Status 0 means
		// collected, status 1 with error 9 means already collected, and any other reply shows the
		// failure toast.
		if (json.status == 0) {
			SocialApi.showToastResource(activity.context,
					R.string.hint_collected_scusess, 0);
			activity.collectButton.setText("★收藏商品");
		} else if (json.status == 1
				&& json.error == 9) {
			SocialApi.showToastResource(activity.context,
					R.string.hint_alread_collented, 0);
		} else {
			SocialApi.showToastResource(activity.context,
					R.string.hint_collected_error, 0);
		}
	}

	@Override
	public boolean verifyResult(BaseResultJson json, Object tag) {
		return json.status == 0;
	}

	@Override
	public boolean verifyInput(String methodName, Object tag) {
		return false;
	}

}
