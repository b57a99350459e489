/*
 * Sets the collect button's star from the server's collect state for a goods item.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.util.ResultCallback;

/**
 * 收藏状态回调
 */
class GoodsCollectStateCallback implements ResultCallback {

	final GoodsDetailActivity activity;

	GoodsCollectStateCallback(final GoodsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(BaseResultJson json, boolean success, Object tag) {
		if (success) {
			// Only a data value of exactly "1" shows the filled star; any other value, null
			// included, shows the hollow one.
			if ("1".equals(json.data))
				activity.collectButton.setText("★收藏商品");
			else
				activity.collectButton.setText("☆收藏商品");
		}
	}

	@Override
	public boolean verifyInput(String methodName, Object tag) {
		return activity.destroyed2;
	}

	@Override
	public boolean verifyResult(BaseResultJson json, Object tag) {
		return json.status == 0;
	}

}
