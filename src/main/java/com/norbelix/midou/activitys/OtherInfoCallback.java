/*
 * Loads another user's profile for the institution home screen. verifyResult accepts only status
 * 0. onResult then parses the data into activity.userInfo and calls bindUserInfo, or on failure
 * shows the data-error toast through activityContext. Binding reads userInfo, so the assignment
 * has to come before bindUserInfo.
 */
package com.norbelix.midou.activitys;

import android.widget.Toast;

import com.norbelix.midou.R;
import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.entitys.UserInfo;
import com.norbelix.midou.util.ResultCallback;
import com.norbelix.midou.util.SocialApi;

class OtherInfoCallback implements ResultCallback {
	final InstitutionHomeActivity activity;
	
	OtherInfoCallback(InstitutionHomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(BaseResultJson result, boolean success, Object extra) {
		if (success) {
			activity.userInfo = result.getData(UserInfo.class);
			activity.bindUserInfo();
		} else {
			SocialApi.showToastResource(activity.activityContext, R.string.hint_error_get_data, Toast.LENGTH_SHORT);
		}
	}

	@Override
	public boolean verifyResult(BaseResultJson result, Object extra) {
		return result.status == 0;
	}
	
	@Override
	public boolean verifyInput(String input, Object extra) {
		return activity.destroyed;
	}
}
