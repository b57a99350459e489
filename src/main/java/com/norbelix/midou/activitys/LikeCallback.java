/*
 * Updates a works detail screen after a like request. A zero status adds one to the count shown in
 * praiseNumText, and an error code chooses which toast appears.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.util.ResultCallback;
import com.norbelix.midou.util.SocialApi;

class LikeCallback implements ResultCallback {
	final CopyOfWorksDetailActivity activity;

	LikeCallback(CopyOfWorksDetailActivity activity) {
		this.activity = activity;
	}

	public void onResult(BaseResultJson json, boolean success, Object tag) {
		int nowPais;
		// The outcome is decided from json.status rather than the success flag.
		if (json.status == 0) {
			// The count is parsed back from the displayed text, so "12" becomes 13.
			nowPais = 1 + Integer.parseInt(this.activity.praiseNumText
					.getText().toString());
			this.activity.praiseNumText.setText(nowPais + ""); // 设置点赞成功数
			SocialApi.showToastText(this.activity.context, "Ok,谢谢!");
		} else {
			// Codes 3, 4 and 5 mean already liked, daily like limit used up, and cannot like
			// yourself; any other code shows an unknown-error toast.
			switch (json.error) {
			case 3:
				SocialApi.showToastText(this.activity.context, "您已经点过了!");
				break;
			case 4:
				SocialApi.showToastText(this.activity.context, "您今天的点赞次数用完了!");
				break;
			case 5:
				SocialApi.showToastText(this.activity.context, "您不能给自己点赞哦!");
				break;
			default:
				SocialApi.showToastText(this.activity.context, "遗憾,遇到未知错误!");

			}
		}
	}

	public boolean verifyResult(BaseResultJson json, Object tag) {
		return json.status == 0;
	}

	public boolean verifyInput(String s, Object tag) {
		return false;
	}
}
