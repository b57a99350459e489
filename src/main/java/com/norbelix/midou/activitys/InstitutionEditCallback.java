/*
 * Finishes an institution profile save. onResult clears activity.submitting and dismisses the save
 * dialog on every outcome. On success it shows a toast, reloads the head icon when the current
 * user has a URL, copies activity.sign into the current user and clears
 * MainFragmentActivity.suppressRefresh. Only status 0 counts as success.
 */
package com.norbelix.midou.activitys;

import android.widget.Toast;

import com.base.util.StringUtil;
import com.norbelix.midou.R;
import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.ResultCallback;
import com.norbelix.midou.util.SocialApi;

class InstitutionEditCallback implements ResultCallback {
	final InstitutionEditinforActivity activity;
	
	InstitutionEditCallback(InstitutionEditinforActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onResult(BaseResultJson result, boolean success, Object extra) {
		// Reset before the outcome check, so both the success branch and the failure branch leave
		// submitting false.
		activity.submitting = false;
		activity.saveDialog.dismiss();
		if (success) {
			SocialApi.showToastResource(activity.context, R.string.hint_modification_ok, Toast.LENGTH_SHORT);
			
			if(StringUtil.isNotEmpty(AppState.currentUser.headIconUrl)){
				activity.loadHeadIcon(AppState.currentUser.headIconUrl);
			}
			AppState.currentUser.sign = activity.sign;
			MainFragmentActivity.suppressRefresh = false;
		} else {
			SocialApi.showToastResource(activity.context, R.string.hint_modification_fails, Toast.LENGTH_SHORT);
		}
	}
	
	
	
	@Override
	public boolean verifyResult(BaseResultJson result, Object extra) {
		return result.status == 0;
	}

	@Override
	public boolean verifyInput(String input, Object extra) {
		return activity.destroyed2;
	}
}
