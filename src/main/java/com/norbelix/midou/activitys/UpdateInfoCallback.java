/*
 * Handles the reply to the profile update on the sign-up screen; only status 0 counts as success.
 * On success it starts the sign-up request through applyActivity and copies the submitted fields
 * into AppState.currentUser. It then clears MainFragmentActivity.suppressRefresh.
 */
package com.norbelix.midou.activitys;

import android.widget.Toast;

import com.norbelix.midou.R;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.ResultCallback;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.entitys.BaseResultJson;

class UpdateInfoCallback implements ResultCallback {
    final NamingSignUpActitivy activity;

    UpdateInfoCallback(NamingSignUpActitivy activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(BaseResultJson json, boolean ok, Object object) {
        // On success the sign-up request is sent, and the cached current user takes the submitted
        // values. sex is stored as 男 or 女, as its readers expect.
        if (ok) {
            activity.applyActivity();
            AppState.currentUser.realName=activity.realName;
            AppState.currentUser.detailAddress=activity.detailAddress;
            AppState.currentUser.phone=activity.phone;
            AppState.currentUser.birthDate=activity.birthday;
            // A sex of 0 maps to 男 and any other value maps to 女; for example, 1 gives 女.
            AppState.currentUser.sex=activity.sex == 0 ? "男" : "女";

            MainFragmentActivity.suppressRefresh = false;
        } else {
            // Error 8 gets its own toast saying the sign-up is full; every other failure shows the
            // generic modification-failed message.
            if (json.error == 8){
                SocialApi.showToastResource(activity.context, R.string.hint_sign_up_full, Toast.LENGTH_SHORT);
            }else {
                SocialApi.showToastResource(activity.context, R.string.hint_modification_fails, Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    public boolean verifyResult(BaseResultJson json, Object object) {
        return json.status == 0;
    }

    @Override
    public boolean verifyInput(String cacheValue, Object object) {
        return false;
    }
}
