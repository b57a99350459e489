/*
 * Moves the phone reset from its first step to the password step. Once the phone number passes a
 * format check, it hides phoneLayout, shows passwordLayout and changes the title.
 */
package com.norbelix.midou.dialog;

import android.view.View;

import com.base.util.StringUtil;
import com.norbelix.midou.R;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.util.StringUtils;

class PhoneNextStepListener implements View.OnClickListener {
    final PhonePasswordDialog owner;

    PhoneNextStepListener(PhonePasswordDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.phone = owner.phoneInput.getText().toString();
        owner.code = owner.codeInput.getText().toString();
        // An empty or badly formed number keeps the first step visible and only shows a toast.
        if (StringUtil.isEmpty(owner.phone) || !StringUtils.isPhoneNumber(owner.phone)) {
            SocialApi.showToastResource(owner.context, R.string.hint_please_fill_in_phone, 0);
        } else {
            owner.phoneLayout.setVisibility(View.GONE);
            owner.passwordLayout.setVisibility(View.VISIBLE);
            owner.titleView.setText("设置新密码");
        }
    }
}
