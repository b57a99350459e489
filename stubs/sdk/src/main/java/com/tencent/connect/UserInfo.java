// Stand-in for the QQ SDK (not served as a jar): answers get_user_info for a signed-in token with the
// name and avatar URL in the system properties qq.name and qq.avatar; else the call fails.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
	private final QQToken token;

	public UserInfo(Context context, QQToken token) {
		this.token = token;
	}

	public void getUserInfo(IUiListener listener) {
		String name = System.getProperty("qq.name");
		if (token == null || token.getOpenId() == null || name == null) {
			listener.onError(new UiError(-1, "Not signed in to QQ or no qq.name set", null));
			return;
		}
		try {
			listener.onComplete(new JSONObject().put("ret", 0).put("nickname", name)
					.put("figureurl", System.getProperty("qq.avatar", "")));
		} catch (JSONException e) {
			listener.onError(new UiError(-1, e.getMessage(), null));
		}
	}
}
