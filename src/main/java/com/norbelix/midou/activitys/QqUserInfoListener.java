/*
 * Second QQ login step: it reads nickname and figureurl from the QQ profile and registers with the
 * openid saved earlier in tokenCache.
 */
package com.norbelix.midou.activitys;

import org.json.JSONException;
import org.json.JSONObject;

class QqUserInfoListener extends QqBaseListener {
    final LoginActivity activity3;

    QqUserInfoListener(LoginActivity activity) {
        super(activity);
        activity3 = activity;
    }

    @Override
    public void onComplete(Object o) {
        JSONObject userJson = (JSONObject) o;
        try {
            String userInfo = userJson.getString("nickname");
            String headImgUrl = userJson.getString("figureurl");
            // Registration happens only when both keys are present; a missing key prints the error
            // and skips it.
            activity3.register(activity3.tokenCache, userInfo, headImgUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
