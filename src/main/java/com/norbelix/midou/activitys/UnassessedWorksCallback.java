/*
 * Loads the works that still await expert comment. verifyResult parses the reply into
 * activity.works, and onResult reads it according to pageState. State 1 replaces the list and ends
 * the refresh, and state 2 appends a page. A failed reply ends any refresh and sets footer state
 * 0.
 */
package com.norbelix.midou.activitys;

import com.alibaba.fastjson.JSON;
import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.entitys.UserWorksCommentInfo;
import com.norbelix.midou.util.ResultCallback;

/**
 * 请求评论结果的回调类 
 */
class UnassessedWorksCallback implements ResultCallback {
	final  SelectWorksToCommenActivity activity;

	UnassessedWorksCallback(SelectWorksToCommenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(BaseResultJson result, boolean success, Object target) {
		if (success) {
			// An empty refresh keeps the old items, but stopRefresh is still called.
			if (this.activity.pageState == 1) {
				if (this.activity.works != null && this.activity.works.size() > 0) {
					this.activity.adapter.clearItems();
					this.activity.adapter.addItemsFirst(this.activity.works);
					this.activity.adapter.notifyDataSetChanged();
				}
				this.activity.worksListView.stopRefresh();
			} else if (this.activity.pageState == 2) {
				// An empty page sets footer state 3 instead of calling stopLoadMore.
				if (this.activity.works != null && this.activity.works.size() > 0) {
					this.activity.adapter.addItems(this.activity.works);
					this.activity.adapter.notifyDataSetChanged();
					this.activity.worksListView.stopLoadMore();
				} else {
					this.activity.worksListView.setFooterState(3);
				}
			}
		} else {
			if (this.activity.pageState == 1) {
				this.activity.worksListView.stopRefresh();
			}
			this.activity.worksListView.setFooterState(0);
		}
	}

	@Override
	public boolean verifyResult(BaseResultJson result, Object target) {
		try {
			if (result.data != null) {
				// Null data sets works to null without failing. The status check alone then
				// decides success.
				this.activity.works = JSON.parseArray(result.data, UserWorksCommentInfo.class);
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
