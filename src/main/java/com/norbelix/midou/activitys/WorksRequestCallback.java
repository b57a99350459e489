/*
 * Applies a page of ShareInfo works to NamingActivityWorks. verifyResult parses json.data into
 * works.items for onResult to read, so it must run first. works.pageSize acts as the mode: 1
 * replaces the adapter contents and 2 appends to them. page is the page number that was requested.
 */
package com.norbelix.midou.activitys;

import com.alibaba.fastjson.JSON;
import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.entitys.ShareInfo;
import com.norbelix.midou.util.AppConstants;
import com.norbelix.midou.util.ResultCallback;

class WorksRequestCallback implements ResultCallback {
	final NamingActivityWorks	works;
	final int	page;

	WorksRequestCallback(NamingActivityWorks	works,	int	page) {
		this.works = works;
		this.page = page;
	}

	@Override
	public void onResult(BaseResultJson json, boolean ok, Object object) {
		if (ok) {
			if (works.pageSize == 1) {
				// An empty refresh keeps the old rows in the adapter and only stops the refresh.
				if (works.items != null && works.items.size() > 0) {
					works.adapter.clear();
					works.adapter.addItemsFirst(works.items);
					works.adapter.notifyDataSetChanged();
				}
				works.listView.stopRefresh();
			} else if (works.pageSize == 2) {
				// A page of at least maxRetries items keeps load-more open. A shorter non-empty
				// page, or an empty page after the first, sets footer state 4, and an empty first
				// page sets state 3.
				if (works.items != null && works.items.size() >= AppConstants.maxRetries.intValue()) {
					works.adapter.addItems(works.items);
					works.adapter.notifyDataSetChanged();
					works.listView.stopLoadMore();
				} else if (works.items != null && works.items.size() > 0 && works.items.size() < AppConstants.maxRetries.intValue()) {
					works.adapter.addItems(works.items);
					works.adapter.notifyDataSetChanged();
					works.listView.setFooterState(4);
				} else if ((works.items == null || works.items.size() == 0) && page > 1) {
					works.listView.setFooterState(4);
				} else {
					works.listView.setFooterState(3);
				}
			}
		} else {
			works.listView.setFooterState(3);
		}
	}

	@Override
	public boolean verifyResult(BaseResultJson json, Object object) {
		try {
			if (json.data != null) {
				works.items = JSON.parseArray(json.data, ShareInfo.class);
			} else {
				works.items = null;
			}
		} catch (Exception e) {
			return false;
		}
		return json.status == 0;
	}

	@Override
	public boolean verifyInput(String cacheValue, Object object) {
		return works.destroyed2;
	}
}
