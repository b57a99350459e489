/*
 * On OK, clears the in-memory user, blanks the stored name and password in the "midou"
 * preferences, closes the dialog and finishes the settings activity; Cancel only closes the
 * dialog.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.dialog.ConfirmDialogCallback;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.PreferenceUtil;

/**
 * 退出登录确认框回调
 * 
 */
class LogoffDialogCallback implements ConfirmDialogCallback {

	final SetUpActivity activity;

	LogoffDialogCallback(SetUpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onOk() {
		AppState.currentUser = null;

		// The stored credentials are overwritten with empty strings, not removed.
		PreferenceUtil.setPreference(activity, "midou", "userName", "");
		PreferenceUtil.setPreference(activity, "midou", "userPassword", "");
		activity.logoffDialog.dismiss();
		activity.finish();
	}

	@Override
	public void onCancel() {
		activity.logoffDialog.dismiss();
	}
}
