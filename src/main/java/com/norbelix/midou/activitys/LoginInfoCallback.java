/*
 * Receives the user identified by a third-party login and passes its code, name and head-icon URL
 * unchanged to LoginActivity.register.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.util.ThirdPartyLoginCallback;

class LoginInfoCallback implements ThirdPartyLoginCallback {
    final LoginActivity activity;

    LoginInfoCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAuthUser(String code, String userName, String headIcon) {
        activity.register(code, userName, headIcon);
    }
}
