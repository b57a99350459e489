/*
 * Handles paged sign-up list replies. verifyResult parses data into activity.userList, and
 * onResult reads that list. In pageLimit mode 1 (refresh), onResult replaces the list and ends the
 * refresh. In mode 2 (load more), it appends and sets the footer. A page with at least
 * AppConstants.maxRetries users counts as full and leaves loading open.
 */
package com.norbelix.midou.activitys;

import com.alibaba.fastjson.JSON;
import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.entitys.UserInfo;
import com.norbelix.midou.util.AppConstants;
import com.norbelix.midou.util.ResultCallback;

/**
 * <pre>
 *     报名列表结果监听器
 *      
 * </pre>
 */
class SignUpListResponseCallback implements ResultCallback {
	final SeeSignUpListActivity activity;
	final int page;

	SignUpListResponseCallback(SeeSignUpListActivity activity, int page) {
		this.activity = activity;
		this.page = page;
	}

	@Override
	public void onResult(BaseResultJson result, boolean success, Object target) {
		if (success) {
			// An empty refresh clears the list, sets footer state 3 and still ends the refresh.
			if (activity.pageLimit == 1) {
				if (activity.userList != null && activity.userList.size() > 0) {
					activity.signUpAdapter.clear();
					activity.signUpAdapter.addItemsToFront(activity.userList);
					activity.signUpAdapter.notifyDataSetChanged();
				} else {
					activity.signUpAdapter.clear();
					activity.signUpList.setFooterState(3);
					activity.signUpAdapter.notifyDataSetChanged();
				}
				activity.signUpList.stopRefresh();
			} else if (activity.pageLimit == 2) {
				// A full page only ends load-more. A shorter, non-empty page is treated as the
				// last one and gets footer state 4.
				if (activity.userList != null
						&& activity.userList.size() >= AppConstants.maxRetries) {
					activity.signUpAdapter.addItems(activity.userList);
					activity.signUpAdapter.notifyDataSetChanged();
					activity.signUpList.stopLoadMore();
				} else if (activity.userList != null
						&& activity.userList.size() > 0
						&& activity.userList.size() < AppConstants.maxRetries) {
					activity.signUpAdapter.addItems(activity.userList);
					activity.signUpAdapter.notifyDataSetChanged();
					activity.signUpList.setFooterState(4);
				} else if (activity.userList != null
						&& (activity.userList == null || activity.userList
								.size() != 0) || page <= 1) {
					// A list reaching this point is null or empty, so only page 1 or lower gives
					// state 3. Page 2 and later get state 4.
					activity.signUpList.setFooterState(3);
				} else {
					activity.signUpList.setFooterState(4);
				}
			}
		} else {
			activity.signUpList.setFooterState(3);
		}
	}

	@Override
	public boolean verifyResult(BaseResultJson result, Object target) {
		try {
			// Null data sets userList to null without failing. The status check alone then decides
			// success.
			if (result.data != null) {
				activity.userList = JSON.parseArray(result.data,
						UserInfo.class);
			} else {
				activity.userList = null;
			}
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
