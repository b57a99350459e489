// Stand-in for the Weibo SDK (not served as a jar): signs in the account named by the system
// properties weibo.uid and weibo.token; with weibo.uid unset, the sign-in fails.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

public class SsoHandler {

	public SsoHandler(Activity activity, AuthInfo authInfo) {
	}

	public void authorizeClientSso(WeiboAuthListener listener) {
		String uid = System.getProperty("weibo.uid");
		if (uid == null || uid.isEmpty()) {
			listener.onWeiboException(new WeiboException("No Weibo account is set (weibo.uid)"));
			return;
		}
		Bundle values = new Bundle();
		values.putString("uid", uid);
		values.putString("access_token", System.getProperty("weibo.token", ""));
		listener.onComplete(values);
	}

	/** The stand-in answers in authorizeClientSso, so no activity result is pending. */
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
