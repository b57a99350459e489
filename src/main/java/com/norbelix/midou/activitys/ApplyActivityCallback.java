/*
 * Handles the server reply to the sign-up request from NamingSignUpActitivy. A reply counts as
 * verified only when its status is 0. On success onResult shows a toast and disables and greys the
 * submit button; otherwise it shows an error toast. verifyInput always returns false and ignores
 * its arguments.
 */
package com.norbelix.midou.activitys;

import android.widget.Toast;

import com.norbelix.midou.R;
import com.norbelix.midou.util.ResultCallback;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.entitys.BaseResultJson;

class ApplyActivityCallback implements ResultCallback {
    final NamingSignUpActitivy activity;

    ApplyActivityCallback(NamingSignUpActitivy activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(BaseResultJson json, boolean ok, Object object) {
        if (ok) {
            SocialApi.showToastResource(activity.context, R.string.hint_sign_up_success, Toast.LENGTH_SHORT);
            // After a successful sign-up the button is left disabled; nothing in this class
            // enables it again.
            activity.submitButton.setEnabled(false);
            activity.submitButton.setBackgroundResource(R.drawable.gray_bottom_bar_corners);
        } else {
            SocialApi.showToastResource(activity.context, R.string.hint_sign_up_error, Toast.LENGTH_SHORT);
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
