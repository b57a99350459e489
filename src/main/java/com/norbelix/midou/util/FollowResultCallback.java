/*
 * Reports the outcome of a follow request with a short toast and drives an optional lifecycle
 * listener. Success starts the listener; failure stops it, then the toast text depends on the
 * error code. A result counts as successful only when its status is 0, and text input is never
 * accepted.
 */
package com.norbelix.midou.util;

import android.content.Context;
import android.widget.Toast;

import com.norbelix.midou.entitys.BaseResultJson;

 final class FollowResultCallback implements ResultCallback {

	 final Context context;
	 final LifecycleListener listener;

	 FollowResultCallback(Context context, LifecycleListener listener) {
		this.context = context;
		this.listener = listener;
	}

	@Override
	public void onResult(BaseResultJson result, boolean isSuccess, Object obj) {
		if (isSuccess) {
			SocialApi.showToastTextDuration(context, "关注成功!",
					Toast.LENGTH_SHORT);
			if(listener != null){
				listener.start();
			}
		} else {
			// On failure result.error is read below, so a non-null result is required on this
			// path.
			if(listener != null){
				listener.stop();
			}
			
			// 9: already followed
			if (result.error == 9) {
				SocialApi.showToastTextDuration(context, "您已经关注了!",
						Toast.LENGTH_SHORT);
			} else {
				SocialApi.showToastTextDuration(context, "关注失败!",
						Toast.LENGTH_SHORT);
			}

		}
	}

	@Override
	public boolean verifyResult(BaseResultJson result, Object obj) {
		return result.status == 0;
	}

	@Override
	public boolean verifyInput(String text, Object obj) {
		return false;
	}
}
