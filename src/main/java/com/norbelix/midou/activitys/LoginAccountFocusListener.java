/*
 * Checks the account name typed on the login screen whenever the watched view gains focus. If the
 * name is empty, or is neither a phone number nor an email, a toast is shown and focus goes back
 * to the phone-number field.
 */
package com.norbelix.midou.activitys;

import android.view.View;

import com.norbelix.midou.R;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.util.StringUtils;

class LoginAccountFocusListener implements View.OnFocusChangeListener {
    final LoginActivity activity;

    LoginAccountFocusListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            // The lower-cased text is stored in activity.userName even when invalid, and
            // LoginCallback later saves this field as the remembered user name.
            activity.userName = activity.phoneNumberEdit.getText().toString().toLowerCase().replace("", "");
            if (StringUtils.isEmpty(activity.userName)) {
                SocialApi.showToast(activity.context, R.string.hint_please_enter_the_login_name);
                activity.phoneNumberEdit.requestFocus();
            } else if (!StringUtils.isPhoneNumber(activity.userName) && !StringUtils.isEmail(activity.userName)) {
                SocialApi.showToast(activity.context, R.string.hint_please_write_correct_account);
                activity.phoneNumberEdit.requestFocus();
            }
        }
    }
}
