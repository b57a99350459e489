/*
 * Handles replies for the talent list. verifyResult parses the reply data into owner.userList and
 * accepts status 0. onResult then reads that field and, by owner.loadMode, either replaces the
 * list (mode 1) or appends to it (mode 2), setting the list's footer and refresh state. page tells
 * an empty first page from an empty later one.
 */
package com.norbelix.midou.activitys;

import com.alibaba.fastjson.JSON;
import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.entitys.UserInfo;
import com.norbelix.midou.util.AppConstants;
import com.norbelix.midou.util.ResultCallback;

class UserListCallback implements ResultCallback {
	final ShareFragment owner;
	final int page;

	UserListCallback(ShareFragment shareMainFragment,
			int pageno) {
		owner = shareMainFragment;
		page = pageno;
	}

	@Override
	public void onResult(BaseResultJson result, boolean flag, Object obj) {
		// A failed request only sets footer state 3 and leaves the rows as they are.
		if (!flag) {
			owner.talentListView.setFooterState(3);
			return;
		}
		// Mode 1 replaces the list: a non-empty reply clears the rows and inserts the new ones,
		// while an empty or null reply clears them and sets footer 3. Refresh stops in both cases.
		if (owner.loadMode == 1) {
			if (owner.userList != null
					&& owner.userList.size() > 0) {
				owner.talentAdapter.clear();
				owner.talentAdapter.addItemsFirst(owner.userList);
				owner.talentAdapter.notifyDataSetChanged();
			} else {
				owner.talentAdapter.clear();
				owner.talentListView.setFooterState(3);
				owner.talentAdapter.notifyDataSetChanged();
			}
			owner.talentListView.stopRefresh();
		} else if (owner.loadMode == 2) {
			// Mode 2 appends. Taking AppConstants.maxRetries as N, a reply of N or more rows is
			// appended and loading more stops, and 1 to N-1 rows are appended with footer 4. An
			// empty or null reply gives footer 4 after page 1 and footer 3 on page 1.
			if (owner.userList != null
					&& owner.userList.size() >= AppConstants.maxRetries
							.intValue()) {
				owner.talentAdapter.addItems(owner.userList);
				owner.talentAdapter.notifyDataSetChanged();
				owner.talentListView.stopLoadMore();
			} else if (owner.userList != null
					&& owner.userList.size() > 0
					&& owner.userList.size() < AppConstants.maxRetries
							.intValue()) {
				owner.talentAdapter.addItems(owner.userList);
				owner.talentAdapter.notifyDataSetChanged();
				owner.talentListView.setFooterState(4);
			} else if (owner.userList == null
					|| owner.userList != null
					&& owner.userList.size() == 0) {
				if (page > 1) {
					owner.talentListView.setFooterState(4);
				} else {
					owner.talentListView.setFooterState(3);

				}
			} else {
				owner.talentListView.setFooterState(3);
			}

		}

	}

	@Override
	public boolean verifyResult(BaseResultJson result, Object obj) {

		boolean verified = false;
		boolean success = false;
		try {
			// Data is parsed before the status check, so userList changes even when status is not
			// 0. A parse exception leaves userList unchanged and returns false.
			if (result.data != null)
				owner.userList = JSON
						.parseArray(result.data, UserInfo.class);
			else
				owner.userList = null;
		} catch (Exception e) {
			return success;
		}

		int status = result.status;
		if (status == 0) {
			verified = true;
		}

		return verified;
	}

	@Override
	public boolean verifyInput(String s, Object ostr) {
		return false;
	}

}
