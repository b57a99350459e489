/*
 * Loads the list of works that can be entered. verifyResult parses the reply's data into
 * activity.works, and onResult puts a non-empty list into the adapter. onResult always refreshes
 * the new-works button afterwards.
 */
package com.norbelix.midou.activitys;

import com.alibaba.fastjson.JSON;
import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.entitys.ShareInfo;
import com.norbelix.midou.util.ResultCallback;

/**
 * 请求参赛作品列表结果事件监听器
 */
class JoinSharingsCallback implements ResultCallback {
	final SelectWorksToJoinActivity activity;

	JoinSharingsCallback(SelectWorksToJoinActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(BaseResultJson result, boolean success, Object target) {
		if (success) {
			// An empty or null list leaves the adapter's earlier items in place.
			if (this.activity.works != null && this.activity.works.size() > 0) {
				this.activity.adapter.clear();
				this.activity.adapter.addItems(this.activity.works);
				this.activity.adapter.notifyDataSetChanged();
			}
		}
		// This runs on both success and failure.
		this.activity.updateNewWorksButton();
	}

	@Override
	public boolean verifyResult(BaseResultJson result, Object target) {
		try {
			if (result.data != null) {
				// works is replaced before the status is checked, so it holds the parsed list even
				// when the status is non-zero. If the data cannot be parsed, this method returns
				// false.
				this.activity.works = JSON.parseArray(result.data, ShareInfo.class);
			} else {
				this.activity.works = null;
			}
		} catch (Exception e) {
			return false;
		}
		return result.status == 0;
	}

	@Override
	public boolean verifyInput(String str, Object target) {
		if (this.activity.destroyed2) {
			return true;
		}
		return false;
	}
}
