/*
 * Handles the author info response: verifyResult stores the parsed AuthorInfo on the activity and
 * reports success only for status 0, and onResult binds the data when resultOk is set.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.entitys.AuthorInfo;
import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.util.ResultCallback;

class AuthorInfoCallback implements ResultCallback {

	final AuthorDetailActivity activity;

	AuthorInfoCallback(AuthorDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(BaseResultJson result, boolean resultOk, Object target) {
		if (resultOk) {
			activity.bindData();
		}
	}

	@Override
	public boolean verifyInput(String url, Object target) {
		return activity.destroyed2;
	}

	@Override
	public boolean verifyResult(BaseResultJson result, Object target) {
		boolean flag = false;
		// Any exception while parsing or reading the status leaves the result false.
		try {
			activity.authorInfo = ((AuthorInfo) result
					.getData(AuthorInfo.class));
			flag = result.status == 0;

		} catch (Exception e) {
		}

		return flag;
	}
}
