// Stand-in for the Weibo SDK (not served as a jar): the uid and token of a sign-in result.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

public class Oauth2AccessToken {
	private final String uid, token;

	private Oauth2AccessToken(String uid, String token) {
		this.uid = uid;
		this.token = token;
	}

	public static Oauth2AccessToken parseAccessToken(Bundle values) {
		return values == null ? null
				: new Oauth2AccessToken(values.getString("uid"), values.getString("access_token"));
	}

	public boolean isSessionValid() {
		return !TextUtils.isEmpty(uid) && !TextUtils.isEmpty(token);
	}

	public String getUid() {
		return uid;
	}
}
