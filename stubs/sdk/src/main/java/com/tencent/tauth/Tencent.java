// Stand-in for the QQ SDK (not served as a jar): signs in the account named by the system properties
// qq.openid and qq.token (with qq.openid unset, the sign-in fails); keeps each share's Bundle in
// lastShare and answers it as complete.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
	public static Bundle lastShare;
	private final QQToken token = new QQToken();

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent();
	}

	public int login(Activity activity, String scope, IUiListener listener) {
		String openId = System.getProperty("qq.openid");
		if (openId == null || openId.isEmpty()) {
			listener.onError(new UiError(-1, "No QQ account is set (qq.openid)", null));
			return -1;
		}
		token.setOpenId(openId);
		try {
			listener.onComplete(new JSONObject().put("ret", 0).put("openid", openId)
					.put("access_token", System.getProperty("qq.token", "")));
		} catch (JSONException e) {
			listener.onError(new UiError(-1, e.getMessage(), null));
		}
		return 0;
	}

	public QQToken getQQToken() {
		return token;
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		share(params, listener);
	}

	public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
		share(params, listener);
	}

	private static void share(Bundle params, IUiListener listener) {
		lastShare = params;
		try {
			listener.onComplete(new JSONObject().put("ret", 0));
		} catch (JSONException e) {
			listener.onError(new UiError(-1, e.getMessage(), null));
		}
	}

	/** The stand-in answers each call at once, so no activity result is pending. */
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}
}
