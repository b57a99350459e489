/*
 * Handles one page of the gift list: verifyResult parses data into the activity's gifts, and
 * onResult applies it according to the pageSize mode. GiftListPullListener and
 * GiftListSearchListener set that mode, with 1 replacing the items and 2 appending them.
 */
package com.norbelix.midou.activitys;

import com.alibaba.fastjson.JSON;
import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.entitys.GiftInfo;
import com.norbelix.midou.util.AppConstants;
import com.norbelix.midou.util.ResultCallback;

class GiftListLoadCallback implements ResultCallback {

	final GiftListActivity activity;

	final int page;

	GiftListLoadCallback(final GiftListActivity activity, final int page) {
		this.activity = activity;
		this.page = page;
	}

	@Override
	public void onResult(BaseResultJson json, boolean isSuccess, Object tag) {
		if (isSuccess) {
			if (activity.pageSize == 1) {
				// Page 1 of a new score filter replaces the items, an empty one with none.
				activity.giftAdapter.clear();
				if (activity.gifts != null && activity.gifts.size() > 0) {
					activity.giftAdapter.addItemsFirst(activity.gifts);
				}
				activity.giftAdapter.notifyDataSetChanged();
				activity.giftListView.stopRefresh();
			} else if (activity.pageSize == 2) {
				// With AppConstants.maxRetries as N, N or more gifts append and end loading more,
				// and 1 to N-1 gifts append and set footer state 4. A null or empty list gives
				// state 3 on page 1 or below, otherwise state 4.
				if (activity.gifts != null
						&& activity.gifts.size() >= AppConstants.maxRetries) {
					activity.giftAdapter.addItems(activity.gifts);
					activity.giftAdapter.notifyDataSetChanged();
					activity.giftListView.stopLoadMore();
				} else if (activity.gifts != null && activity.gifts.size() > 0
						&& activity.gifts.size() < AppConstants.maxRetries) {
					activity.giftAdapter.addItems(activity.gifts);
					activity.giftAdapter.notifyDataSetChanged();
					activity.giftListView.setFooterState(4);
				} else if ((activity.gifts != null && activity.gifts.size() != 0)
						|| page <= 1) {
					activity.giftListView
							.setFooterState(3);
				} else {
					activity.giftListView.setFooterState(4);
				}
			}
		} else {
			activity.giftListView.setFooterState(3);
			// A failed refresh still stops the refresh indicator, while a failed load more only
			// sets footer state 3.
			if (activity.pageSize == 1)
				activity.giftListView.stopRefresh();
		}
	}

	@Override
	public boolean verifyInput(String methodName, Object tag) {
		return activity.destroyed3;
	}

	@Override
	public boolean verifyResult(BaseResultJson json, Object tag) {
		try {
			// A null data field sets gifts to null rather than keeping the previous page's list.
			if (json.data != null)
				activity.gifts = JSON.parseArray(json.data, GiftInfo.class);
			else
				activity.gifts = null;
		} catch (Exception e) {
			return false;
		}

		return json.status == 0;
	}

}
