// Stand-in for the Weibo SDK (not served as a jar): the fields of a Weibo user that the app reads.
package com.sina.weibo.sdk.openapi.models;

import org.json.JSONException;
import org.json.JSONObject;

public class User {
	public String screen_name;
	public String avatar_hd;

	public static User parse(String json) {
		try {
			JSONObject object = new JSONObject(json);
			User user = new User();
			user.screen_name = object.optString("screen_name");
			user.avatar_hd = object.optString("avatar_hd");
			return user;
		} catch (JSONException e) {
			return null;
		}
	}
}
