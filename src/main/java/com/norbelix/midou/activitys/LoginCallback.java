/*
 * Handles the reply to an account-and-password login. On status 0 it saves the credentials held by
 * the activity, makes the returned user current, closes the login screen and clears
 * MainFragmentActivity.suppressRefresh. Otherwise it picks one of three toasts from the error
 * code.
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

class LoginCallback implements ResultCallback {
    final LoginActivity activity;

    LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(BaseResultJson resultJson, boolean verifiedObject, Object attachment) {

        // Dismissed first, so the loading dialog closes on success and failure alike.
        activity.loadingDialog.dismiss();
        if (verifiedObject) {
            // Credentials come from the activity's userName and password fields, not from the
            // response. They are saved even when the response carries no user data, in which case
            // userId and the current user stay unchanged.
            PreferenceUtil.setPreference(activity, "midou", "userName", activity.userName);
            PreferenceUtil.setPreference(activity, "midou", "userPassword", activity.password);
            UserInfo user = resultJson.getData(UserInfo.class);
            if (user != null) {
                PreferenceUtil.setPreference(activity, "midou", "userId", user.userId);
            }
            if (user != null) {
                AppState.currentUser = user;
            }

            activity.finish();
            MainFragmentActivity.suppressRefresh = false;
        } else {
            // Error 9 and error 1 each get their own message, and any other code gets the generic
            // login-failure message.
            if (resultJson.error == 9) {
                SocialApi.showToastResource(activity.context, R.string.hint_account_or_password_error, Toast.LENGTH_SHORT);
            } else if (resultJson.error == 1) {
                SocialApi.showToastResource(activity.context, R.string.hint_login_fails_your_account_has_logged_in, Toast.LENGTH_SHORT);
            } else {
                SocialApi.showToastResource(activity.context, R.string.hint_login_fails, Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    public boolean verifyResult(BaseResultJson resultJson, Object attachment) {
        return resultJson.status == 0;
    }

    @Override
    public boolean verifyInput(String fingerPrint, Object attachment) {
        // Reports the activity's destroyed2 flag, where the list and location callbacks return a
        // fixed false.
        return activity.destroyed2;
    }
}
