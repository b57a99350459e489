/*
 * Handles one page of the competition list. verifyResult parses the response into the activity's
 * dataList. onResult then uses the activity's pageSize mode, 1 for refresh and 2 for load more, to
 * replace or append adapter items and set the list footer.
 */
package com.norbelix.midou.activitys;

import com.alibaba.fastjson.JSON;
import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.entitys.NamingActivity;
import com.norbelix.midou.util.AppConstants;
import com.norbelix.midou.util.ResultCallback;

class CompetitionDataCallback implements ResultCallback {
	
	final CompetitionAwardActivity activity;
	
	final int pageIndex;
	
	CompetitionDataCallback(CompetitionAwardActivity l,int pageIndex){
		this.activity = l;
		this.pageIndex = pageIndex;
	}

	@Override
	public void onResult(BaseResultJson result, boolean errorType,
			Object extra) {
		// Only errorType true uses the parsed data; false sets footer state 3 and ends a refresh.
		if (errorType) {
			if (activity.pageSize == 1) {
				// An empty or null refresh keeps the items already shown instead of clearing the
				// list.
				if (activity.dataList != null && activity.dataList.size() > 0) {
					activity.adapter.clear();
					activity.adapter.addItemsToFront(activity.dataList);
					activity.adapter.notifyDataSetChanged();
				}
				activity.listView.stopRefresh();
				// loadActivityList set the footer to loading; the refreshed page ends that too.
				activity.listView.stopLoadMore();
			} else if (activity.pageSize == 2) {
				// A page at least maxRetries long is appended and only stopLoadMore is called. A
				// shorter non-empty page is appended and sets footer state 4, as does an empty
				// page after page 1; with maxRetries at 10, six items are appended and then state
				// 4 is set.
				if (activity.dataList != null
						&& activity.dataList.size() >= AppConstants.maxRetries.intValue()) {
					activity.adapter.addItems(activity.dataList);
					activity.adapter.notifyDataSetChanged();
					activity.listView.stopLoadMore();
				} else if (activity.dataList != null
						&& activity.dataList.size() > 0
						&& activity.dataList.size() < AppConstants.maxRetries.intValue()) {
					activity.adapter.addItems(activity.dataList);
					activity.adapter.notifyDataSetChanged();
					activity.listView
							.setFooterState(4);
				} else if ((activity.dataList == null
						|| activity.dataList.size() == 0)
						&& pageIndex > 1) {
					activity.listView.setFooterState(4);
				} else {
					activity.listView
							.setFooterState(3);
				}

			}
		} else {
			activity.listView.setFooterState(3);
			if (activity.pageSize == 1) {
				activity.listView.stopRefresh();
			}
		}
	}

	@Override
	public boolean verifyResult(BaseResultJson result, Object extra) {
		// A parse exception returns false and keeps the previous dataList; null data clears it,
		// yet status 0 still counts as success.
		try {
			if (result.data != null) {
				activity.dataList = JSON.parseArray(result.data,
						NamingActivity.class);
			} else {
				activity.dataList = null;
			}
		} catch (Exception e) {
			return false;
		}
		return result.status == 0;
	}

	@Override
	public boolean verifyInput(String url, Object extra) {
		return activity.destroyed2;
	}

}
