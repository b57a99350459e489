/*
 * Handles paged notice replies. verifyResult parses data into activity.notices, and onResult reads
 * that list. In pageSize mode 1 (refresh), onResult replaces the adapter contents and ends the
 * refresh. In mode 2 (load more), it appends and sets the footer. A page with at least
 * AppConstants.maxRetries items counts as full and leaves loading open.
 */
package com.norbelix.midou.activitys;

import com.alibaba.fastjson.JSON;
import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.entitys.PlatformNotice;
import com.norbelix.midou.util.AppConstants;
import com.norbelix.midou.util.ResultCallback;

/**
 * 请求平台消息结果的回调类
 */
class PlatformNoticeResponseCallback implements ResultCallback {
	final PlatformNoticeActivity activity;
	final int page;

	PlatformNoticeResponseCallback(PlatformNoticeActivity activity, int page) {
		this.activity = activity;
		this.page = page;
	}

	@Override
	public void onResult(BaseResultJson result, boolean success, Object target) {
		if (success) {
			// An empty refresh clears the list and sets footer state 3.
			if (activity.pageSize == 1) {
				if (activity.notices != null && activity.notices.size() > 0) {
					activity.noticeAdapter.clear();
					activity.noticeAdapter.addItemsToFront(activity.notices);
					activity.noticeAdapter.notifyDataSetChanged();
				} else {
					activity.noticeAdapter.clear();
					activity.listView.setFooterState(3);
					activity.noticeAdapter.notifyDataSetChanged();
				}
				activity.listView.stopRefresh();
			} else if (activity.pageSize == 2) {
				// A full page only ends the load-more spinner, so more pages can still be
				// requested.
				if (activity.notices != null
						&& activity.notices.size() >= AppConstants.maxRetries) {
					activity.noticeAdapter.addItems(activity.notices);
					activity.noticeAdapter.notifyDataSetChanged();
					activity.listView.stopLoadMore();
				} else if (activity.notices != null
						&& activity.notices.size() > 0
						&& activity.notices.size() < AppConstants.maxRetries) {
					activity.noticeAdapter.addItems(activity.notices);
					activity.noticeAdapter.notifyDataSetChanged();
					// A short page is the last one, so the footer is set to state 4.
					activity.listView.setFooterState(4);
				} else if (activity.notices != null
						&& (activity.notices == null || activity.notices.size() != 0)
						|| page <= 1) {
					// Any list reaching this point is null or empty, so the first clause is false.
					// Only page 1 or lower gives state 3, and later pages fall to state 4.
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
	public boolean verifyResult(BaseResultJson result, Object target) {
		try {
			// A null data field fails verification here.
			if (result.data == null) {
				return false;
			}
			activity.notices = JSON.parseArray(result.data,
					PlatformNotice.class);
		} catch (Exception e) {
			return false;
		}
		return result.status == 0;
	}

	@Override
	public boolean verifyInput(String input, Object target) {
		if (activity.destroyed2) {
			return true;
		} else {
			return false;
		}

	}
}
