/*
 * Checks the account field whenever focus moves into the nickname field. An empty account, or one
 * that is neither an email nor a phone number, shows a toast and sends focus back to the account
 * field.
 */
package com.norbelix.midou.dialog;

import android.view.View;

import com.base.util.StringUtil;
import com.norbelix.midou.R;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.util.StringUtils;

class NicknameFocusListener implements View.OnFocusChangeListener {
    final RegisterDialog owner;

    NicknameFocusListener(RegisterDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // Same normalization as the register click: lowercased with spaces removed, stored on
            // the owner. Losing focus skips the whole check.
            owner.account = owner.accountInput.getText().toString().toLowerCase().replace(" ", "");
            if (StringUtil.isEmpty(owner.account)) {
                SocialApi.showToast(owner.context, R.string.hint_register_name);
                owner.accountInput.requestFocus();
            } else if (!StringUtils.isEmail(owner.account) && !StringUtils.isPhoneNumber(owner.account)) {
                SocialApi.showToast(owner.context, R.string.hint_please_write_correct_account);
                owner.accountInput.requestFocus();
            }
        }
    }
}
