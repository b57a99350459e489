/*
 * Handles the server reply to a registration sent from RegisterDialog. It first clears the
 * dialog's submitting flag and closes its loading dialog. On status 0 with user data, it logs the
 * user in, saves the account and password in the "midou" preferences and finishes LoginActivity;
 * otherwise it shows a toast for the error.
 */
package com.norbelix.midou.dialog;

import com.norbelix.midou.R;
import com.norbelix.midou.activitys.LoginActivity;
import com.norbelix.midou.activitys.MainFragmentActivity;
import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.entitys.UserInfo;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.PreferenceUtil;
import com.norbelix.midou.util.ResultCallback;
import com.norbelix.midou.util.SocialApi;

class RegisterCallback implements ResultCallback {
    final RegisterDialog owner;

    RegisterCallback(RegisterDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(BaseResultJson resultJson, boolean verifyResult, Object result) {
        this.owner.submitting = false;
        this.owner.loadingDialog.dismiss();
        if (verifyResult) {
            UserInfo userInfo = resultJson.getData(UserInfo.class);
            // If the reply carries no user data, nothing more happens: no toast is shown and the
            // register dialog stays open.
            if (userInfo != null){
                AppState.currentUser = userInfo;
                PreferenceUtil.setPreference(owner.context, "midou", "userName", owner.account);
                PreferenceUtil.setPreference(owner.context, "midou", "userPassword", owner.password);
                UserInfo user = resultJson.getData(UserInfo.class);
                if (user!=null) {
                    AppState.currentUser = user;
                }
                SocialApi.showToast(owner.context, R.string.hint_register_success);
                MainFragmentActivity.suppressRefresh = false;
                owner.dialog.dismiss();
                // Closes the login screen through its static instance, so LoginActivity.instance
                // must be set while this dialog is in use.
                LoginActivity.instance.finish();
            }
            return;
        }
        // Error 9 gets its own toast; any other failure shows the generic registration error.
        if (resultJson.error == 9) {
            SocialApi.showToast(this.owner.context, R.string.hint_register_has_existence);
            return;
        }
        SocialApi.showToast(this.owner.context, R.string.hint_register_error);
    }

    @Override
    public boolean verifyInput(String url, Object data) {
        return false;
    }

    @Override
    public boolean verifyResult(BaseResultJson result, Object data) {
        return result.status == 0;
    }
}
