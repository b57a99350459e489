/*
 * Handles the reply to submitting a work to a competition. A status of 0 shows a pending-review
 * toast and closes SelectWorksToJoinActivity. Any other reply stays on the screen and shows an
 * error toast.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.R;
import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.util.ResultCallback;
import com.norbelix.midou.util.SocialApi;

/**
 * <pre>
 *     提交作品结果监听器
 *      
 * </pre>
 */
class JoinActivityCallback implements ResultCallback {
	final SelectWorksToJoinActivity activity;

	JoinActivityCallback(SelectWorksToJoinActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(BaseResultJson result, boolean success, Object target) {
		if (success) {
			SocialApi.showToastResource(this.activity.context,R.string.hint_works_review, 0);
			this.activity.finish();
		} else {
			// Error code 9 gets its own message saying the work was already entered. Every other
			// error shows the generic submit-failure text.
			if(result.error == 9){
				SocialApi.showToastResource(this.activity.context,R.string.hint_works_has_been_entered, 0);
			}else {
				SocialApi.showToastResource(this.activity.context,R.string.hint_works_submit_error, 0);
			}
		}
	}

	@Override
	public boolean verifyResult(BaseResultJson result, Object target) {
		return result.status == 0;
	}

	@Override
	public boolean verifyInput(String str, Object target) {
		if (this.activity.destroyed2) {
			return true;
		}
		return false;
	}
}
