/*
 * First QQ login step. It takes the openid from the authorization result into the activity's
 * tokenCache, then asks the QQ SDK for the user's profile with the SDK token.
 */
package com.norbelix.midou.activitys;

import com.tencent.connect.UserInfo;
import com.norbelix.midou.util.SocialApi;

import org.json.JSONException;
import org.json.JSONObject;

class QqLoginListener extends QqBaseListener {
    final LoginActivity activity2;

    QqLoginListener(LoginActivity activity) {
        super(activity);
        activity2 = activity;
    }

    @Override
    public void onComplete(Object o) {
        JSONObject jsonObject = (JSONObject) o;
        try {
            // If openid is missing, the error is only printed, tokenCache keeps its old value, and
            // the profile request still goes out.
            activity2.tokenCache = jsonObject.getString("openid");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This UserInfo is the Tencent SDK class, not the app's entity of the same name.
        activity2.userInfo = new UserInfo(activity2.context, SocialApi.qqApi.getQQToken());
        activity2.userInfo.getUserInfo(activity2.qqLoginListener);
    }
}
