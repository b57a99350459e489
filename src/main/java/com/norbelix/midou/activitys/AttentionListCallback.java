/*
 * Fills AttentionListActivity's list from one page of the attention request. verifyResult parses
 * the reply into activity.items, and onResult moves those items into the adapter and sets the
 * footer. Unlike the collect callbacks, the refresh-or-append mode is read from activity.pageSize
 * when the reply arrives, not saved when the request is made.
 */
package com.norbelix.midou.activitys;

import com.alibaba.fastjson.JSON;
import com.norbelix.midou.entitys.Attention;
import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.util.AppConstants;
import com.norbelix.midou.util.ResultCallback;

class AttentionListCallback implements ResultCallback {
	final AttentionListActivity activity;
	final int page;

	AttentionListCallback(AttentionListActivity activity, int page) {
		this.activity = activity;
		this.page = page;

	}

	public void onResult(BaseResultJson baseResult, boolean success, Object input) {
		if (success) {
			// pageSize 1 replaces all rows; an empty page clears the adapter and sets footer state
			// 3.
			if (this.activity.pageSize == 1) {
				if (this.activity.items != null && this.activity.items.size() > 0) {
					this.activity.adapter.clear();
					this.activity.adapter.addItemsFirst(this.activity.items);
					this.activity.adapter.notifyDataSetChanged();
				} else {
					this.activity.adapter.clear();
					this.activity.listView.setFooterState(3);
					this.activity.adapter.notifyDataSetChanged();
				}
				this.activity.listView.stopRefresh();
			} else if (this.activity.pageSize == 2) {
				// pageSize 2 appends. A page of at least AppConstants.maxRetries rows stops the
				// load-more spinner, and a shorter non-empty page sets footer state 4.
				if (this.activity.items != null && this.activity.items.size() >= AppConstants.maxRetries.intValue()) {
					this.activity.adapter.addItems(this.activity.items);
					this.activity.adapter.notifyDataSetChanged();
					this.activity.listView.stopLoadMore();
				} else if (this.activity.items != null && this.activity.items.size() > 0 && this.activity.items.size() < AppConstants.maxRetries.intValue()) {
					this.activity.adapter.addItems(this.activity.items);
					this.activity.adapter.notifyDataSetChanged();
					this.activity.listView.setFooterState(4);
				} else if (this.activity.items != null && (this.activity.items == null || this.activity.items.size() != 0) || this.page <= 1) {
					// Reached only for a null or empty page, where the test is effectively page <=
					// 1: an empty page 1 gives state 3 and an empty page 2 gives state 4.
					this.activity.listView.setFooterState(3);
				} else {
					this.activity.listView.setFooterState(4);
				}
			}
		} else {
			this.activity.listView.setFooterState(3);
		}
	}

	public boolean verifyResult(BaseResultJson baseResult, Object input) {
		boolean flag = false;
		try {
			if (baseResult.data != null) {
				// A parse exception returns false and leaves items as the last reply set them;
				// rows are kept even when status is non-zero.
				this.activity.items = JSON.parseArray(baseResult.data, Attention.class);
			} else {
				this.activity.items = null;
			}
		} catch (Exception e) {
			return flag;
		}

		if (baseResult.status == 0) {
			flag = true;
		}

		return flag;
	}

	public boolean verifyInput(String s, Object tag) {
		return this.activity.destroyed2;
	}
}
