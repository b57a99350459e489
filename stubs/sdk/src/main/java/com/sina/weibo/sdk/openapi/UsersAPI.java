// Stand-in for the Weibo SDK (not served as a jar): answers users/show with the name and avatar URL
// in the system properties weibo.name and weibo.avatar; with weibo.name unset, the call fails.
package com.sina.weibo.sdk.openapi;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

public class UsersAPI {

	public UsersAPI(Context context, String appKey, Oauth2AccessToken token) {
	}

	public void show(long uid, RequestListener listener) {
		String name = System.getProperty("weibo.name");
		if (name == null) {
			listener.onWeiboException(new WeiboException("No Weibo user name is set (weibo.name)"));
			return;
		}
		try {
			listener.onComplete(new JSONObject().put("id", uid).put("screen_name", name)
					.put("avatar_hd", System.getProperty("weibo.avatar", "")).toString());
		} catch (JSONException e) {
			listener.onWeiboException(new WeiboException(e.getMessage()));
		}
	}
}
