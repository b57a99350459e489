/*
 * Handles the reply to a request for expert comment on a work. A status of 0 counts as success,
 * which shows a confirmation toast and closes SelectWorksToCommenActivity. A failure shows
 * nothing.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.util.ResultCallback;
import com.norbelix.midou.util.StringUtils;

/**
 * <pre>
 *     提交评论结果的监听器
 *      
 * </pre>
 */
class ApplyAssessCallback implements ResultCallback {
	final SelectWorksToCommenActivity activity;

	ApplyAssessCallback(SelectWorksToCommenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(BaseResultJson result, boolean success, Object target) {
		if (success) {
			StringUtils.showToast(this.activity.context, "提交成功,请等候专家评论！");
			this.activity.finish();
		}
	}

	@Override
	public boolean verifyResult(BaseResultJson result, Object target) {
		return result.status == 0;
	}

	@Override
	public boolean verifyInput(String str, Object target) {
		// This returns true only after the activity has set destroyed2. Whatever the input string
		// is, it is ignored.
		if (this.activity.destroyed2) {
			return true;
		}
		return false;
	}
}
