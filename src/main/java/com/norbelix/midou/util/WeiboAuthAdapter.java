/*
 * Receives the outcome of Weibo SSO authorization for a WeiboLoginHelper: cancellation and errors
 * show a short toast, while a valid token stores the uid in the helper and requests that user's
 * profile, whose reply UserInfoListener handles.
 */
package com.norbelix.midou.util;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.Toast;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.openapi.UsersAPI;

@SuppressLint("SimpleDateFormat")
class WeiboAuthAdapter implements WeiboAuthListener {

	final WeiboLoginHelper authorizer;

	WeiboAuthAdapter(WeiboLoginHelper authorizer) {
		this.authorizer = authorizer;
	}

	@Override
	public void onCancel() {
		Toast.makeText(authorizer.context, "取消授权", 0).show();
	}

	@Override
	public void onComplete(Bundle bd) {
		Oauth2AccessToken accessToken = Oauth2AccessToken.parseAccessToken(bd);
		// An absent or expired token ends the flow with no toast and no callback.
		if (accessToken != null && accessToken.isSessionValid()) {
			authorizer.uid = accessToken.getUid();
			UsersAPI mUsersAPI = new UsersAPI(authorizer.context,
					"YOUR_WEIBO_APP_KEY", accessToken);
			// The uid string is parsed as a long; a non-numeric value throws
			// NumberFormatException.
			mUsersAPI.show(Long.parseLong(authorizer.uid), new UserInfoListener(
					authorizer));
		}

	}

	@Override
	public void onWeiboException(WeiboException e) {
		Toast.makeText(authorizer.context, e.getMessage(), 0).show();
	}

}
