/*
 * Final step of the phone reset: it checks the new password's length, then posts the phone number
 * with the encoded password. The reply goes to PhoneResetCallback through owner.resultCallback.
 */
package com.norbelix.midou.dialog;

import android.view.View;

import com.base.util.PasswordEncoder;
import com.base.util.StringUtil;
import com.norbelix.midou.R;
import com.norbelix.midou.util.HttpRequestHelper;
import com.norbelix.midou.util.SocialApi;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

class PasswordResetListener implements View.OnClickListener {
    final PhonePasswordDialog owner;

    PasswordResetListener(PhonePasswordDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.password = owner.passwordInput.getText().toString();
        // Accepts 6 to 16 characters inclusive, so "abcde" (5) is rejected while a 16-character
        // password passes.
        if (StringUtil.isEmpty(owner.password) || owner.password.length() < 6 || owner.password.length() > 16) {
            SocialApi.showToastResource(owner.context, R.string.hint_passwordFormat, 0);
        } else {
            List<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
            // owner.phone was stored by PhoneNextStepListener, which shows this password step only
            // after the number passes its format check.
            pairs.add(new BasicNameValuePair("phone", owner.phone));
            // Only the encoded form is sent; owner.password still holds the typed text.
            pairs.add(new BasicNameValuePair("password", PasswordEncoder.encode(owner.password)));
            HttpRequestHelper.postRequest(owner.context, "userResetPassword.shtml", pairs, owner.resultCallback);
        }
    }
}
