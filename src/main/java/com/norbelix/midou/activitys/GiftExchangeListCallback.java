/*
 * Handles one page of the gift exchange list: verifyResult parses the reply's data into the
 * activity's exchanges list, and onResult feeds it to the adapter and list view. The activity's
 * defaultPageSize acts as the mode, with 1 for refresh and 2 for load more. The page number fixed
 * at construction matters only when a load-more reply is empty.
 */
package com.norbelix.midou.activitys;

import com.alibaba.fastjson.JSON;
import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.entitys.GiftEchange;
import com.norbelix.midou.util.AppConstants;
import com.norbelix.midou.util.ResultCallback;

class GiftExchangeListCallback implements ResultCallback {

	final GiftExchangeListActivity activity;

	final int page;

	GiftExchangeListCallback(final GiftExchangeListActivity activity,
			final int page) {
		this.activity = activity;
		this.page = page;
	}

	@Override
	public void onResult(BaseResultJson json, boolean isSuccess, Object param) {

		if (isSuccess) {
			// Refresh mode replaces the items only when the new list is non-empty, so an empty
			// reply leaves the old items shown and just stops the refresh.
			if (activity.defaultPageSize == 1) {
				if (activity.exchanges != null && activity.exchanges.size() > 0) {
					activity.adapter.clear();
					activity.adapter.addItemsFirst(activity.exchanges);
					activity.adapter.notifyDataSetChanged();
				}
				activity.listView.stopRefresh();

			} else if (activity.defaultPageSize == 2) {
				// With AppConstants.maxRetries as N, N or more items append and end loading more,
				// and 1 to N-1 items append and set footer state 4. A null or empty list gives
				// state 3 on page 1 or below and state 4 after it.
				if (activity.exchanges != null
						&& activity.exchanges.size() >= AppConstants.maxRetries) {
					// 加载成功
					activity.adapter.addItems(activity.exchanges);
					activity.adapter.notifyDataSetChanged();
					activity.listView.stopLoadMore();
				} else if (activity.exchanges != null
						&& activity.exchanges.size() > 0
						&& activity.exchanges.size() < AppConstants.maxRetries) {
					activity.adapter.addItems(activity.exchanges);
					activity.adapter.notifyDataSetChanged();
					activity.listView.setFooterState(4);
				} else if ((activity.exchanges != null && activity.exchanges
						.size() != 0)
						|| page <= 1) {
					activity.listView.setFooterState(3);
				} else {
					activity.listView.setFooterState(4);
				}
			}
		} else {
			activity.listView.setFooterState(3);
		}
	}

	@Override
	public boolean verifyInput(String methodName, Object data) {
		return activity.destroyed2;
	}

	@Override
	public boolean verifyResult(BaseResultJson json, Object data) {

		try {
			// A null data field yields a null list rather than keeping the previous page's list.
			if (json.data != null)
				activity.exchanges = JSON.parseArray(json.data,
						GiftEchange.class);
			else
				activity.exchanges = null;
		} catch (Exception e) {
			return false;
		}

		return json.status == 0;
	}

}
