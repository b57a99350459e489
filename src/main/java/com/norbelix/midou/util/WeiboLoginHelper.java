/*
 * Holds what the Weibo login flow shares: its context, uid and result callback, which
 * WeiboAuthAdapter and UserInfoListener read and write.
 */
package com.norbelix.midou.util;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

/**
 * Starts Weibo SSO authorization and hands the user's info to a callback.
 */

public class WeiboLoginHelper {

	public Context context;
	public WeiboAuthAdapter authListener;
	public AuthInfo authInfo;
	/**
	 * Set by WeiboAuthAdapter from the access token before the profile request is sent.
	 */
	String uid;
	private SsoHandler ssoHandler;
	ThirdPartyLoginCallback callback;

	public WeiboLoginHelper(Context context,SsoHandler ssoHandler, AuthInfo authInfo,  ThirdPartyLoginCallback callback) {
		this.context = context;
		this.authInfo = authInfo;
		authListener = new WeiboAuthAdapter(this);
		this.ssoHandler = ssoHandler;
		this.callback = callback;
	}

	public void authorize() {
		ssoHandler.authorizeClientSso(authListener);
	}
}
