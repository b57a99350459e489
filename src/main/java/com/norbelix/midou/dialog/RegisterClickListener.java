/*
 * Validates the register form and posts it to the server. A loading dialog kept on the owner and
 * its submitting flag stop a second request from being sent while one is in flight.
 */
package com.norbelix.midou.dialog;

import android.annotation.SuppressLint;
import android.view.View;

import com.base.util.PasswordEncoder;
import com.base.util.StringUtil;
import com.norbelix.midou.R;
import com.norbelix.midou.util.HttpRequestHelper;
import com.norbelix.midou.util.SocialApi;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.message.BasicNameValuePair;

class RegisterClickListener implements View.OnClickListener {

    final RegisterDialog owner;

    RegisterClickListener(RegisterDialog owner) {
        this.owner = owner;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onClick(View v) {
        // The loading dialog is created lazily on the first click and kept on the owner, so later
        // clicks reuse the same one.
        if (owner.loadingDialog == null) {
            owner.loadingDialog = new LoadingDialog(owner.context);
        }
        owner.loadingDialog.setMessageRes(R.string.hint_register_in);
        // Once a request has been sent, a click only shows the loading dialog again; submitting is
        // set just before posting below.
        if (owner.submitting) {
            owner.loadingDialog.show();
            return;
        }
        owner.account = owner.accountInput.getText().toString().toLowerCase().replace(" ", "");
        String nickname = owner.nicknameInput.getText().toString();
        owner.password = owner.passwordInput.getText().toString();
        // find() rejects the nickname if any one listed ASCII or full-width punctuation character
        // appears anywhere, so "ab@c" fails and "abc" passes; this check runs before the empty
        // check.
        Pattern pattern = Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]");
        Matcher matcher = pattern.matcher(nickname);
        if (matcher.find()) {
            SocialApi.showToast(owner.context, R.string.hint_name_special_characters);
        } else if (StringUtil.isEmpty(nickname)) {
            SocialApi.showToast(owner.context, R.string.hint_import_name);
        } else if (nickname.length() > 6) {
            SocialApi.showToast(owner.context, R.string.hint_nikename_no_exceed);
        } else if (StringUtil.isEmpty(owner.password) || owner.password.length() < 6 || owner.password.length() > 16) {
            SocialApi.showToast(owner.context, R.string.hint_passwordFormat);
        } else {
            owner.loadingDialog.show();
            owner.submitting = true;
            // The encoded value replaces the typed password on the owner before it is added to the
            // request.
            owner.password = PasswordEncoder.encode(owner.password);
            List<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
            pairs.add(new BasicNameValuePair("userName", owner.account));
            pairs.add(new BasicNameValuePair("nikeName", nickname));
            // This dialog always sends registerType "1".
            pairs.add(new BasicNameValuePair("registerType", "1"));
            pairs.add(new BasicNameValuePair("password", owner.password));
            HttpRequestHelper.postRequest(owner.context, "register.shtml", pairs, owner.registerCallback);
        }
    }
}
