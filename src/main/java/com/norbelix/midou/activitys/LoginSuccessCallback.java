/*
 * Handles a login reply for the credentials given at construction. On status 0 with a user in the
 * payload, it makes that user current, saves the given name and password, clears the main screen's
 * refresh suppression and closes the login screen. Any other status shows the generic
 * login-failure toast.
 */
package com.norbelix.midou.activitys;

import android.widget.Toast;

import com.norbelix.midou.R;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.PreferenceUtil;
import com.norbelix.midou.util.ResultCallback;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.entitys.UserInfo;

class LoginSuccessCallback implements ResultCallback {
    final LoginActivity activity;
    final String username;
    final String password;

    /**
     * userName and userPassword are kept here, so the values saved are the ones this callback was
     * built with, whatever the screen's fields hold later.
     */
    LoginSuccessCallback(LoginActivity activity, String userName, String userPassword) {
        this.activity = activity;
        this.username = userName;
        this.password = userPassword;
    }

    @Override
    public void onResult(BaseResultJson resultJson, boolean verifiedObject, Object attachment) {
        if (verifiedObject) {
            UserInfo user = resultJson.getData(UserInfo.class);
            // A status-0 reply with no parsable user does nothing: no save, no toast, and the
            // login screen stays open.
            if (user != null) {
                AppState.currentUser = user;
                //保存用户名和密码
                PreferenceUtil.setPreference(activity, "midou", "userName", username);
                PreferenceUtil.setPreference(activity, "midou", "userPassword", password);
                MainFragmentActivity.suppressRefresh = false;
                activity.finish();
            }
        } else {
            SocialApi.showToastResource(activity.context, R.string.hint_login_fails, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public boolean verifyResult(BaseResultJson resultJson, Object attachment) {
        return resultJson.status == 0;
    }

    @Override
    public boolean verifyInput(String fingerPrint, Object attachment) {
        return activity.destroyed2;
    }
}
