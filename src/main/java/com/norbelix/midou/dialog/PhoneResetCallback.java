/*
 * Handles the server reply to a phone password reset. Status 0 shows a success toast and closes
 * the dialog. Any other status shows a toast, with a separate message for error 9, and switches
 * back to the phone-number step so the user can try again.
 */
package com.norbelix.midou.dialog;

import android.view.View;

import com.norbelix.midou.R;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.entitys.BaseResultJson;

class PhoneResetCallback implements com.norbelix.midou.util.ResultCallback {
    final PhonePasswordDialog owner;

    PhoneResetCallback(PhonePasswordDialog owner) {
        this.owner = owner;
    }

    @Override
    public boolean verifyResult(BaseResultJson json, Object state) {
        return json.status == 0;
    }

    @Override
    public boolean verifyInput(String json, Object state) {
        return false;
    }

    @Override
    public void onResult(BaseResultJson result, boolean verify, Object state) {
        if (verify) {
            SocialApi.showToastResource(owner.context, R.string.hint_modification_ok, 0);
            owner.dialog.dismiss();
        } else if (result.error == 9) {
            SocialApi.showToastResource(owner.context, R.string.hint_phone_inexistence, 0);
            // Showing phoneLayout and hiding passwordLayout undoes the swap made by
            // PhoneNextStepListener; the title it changed is left as it is.
            owner.phoneLayout.setVisibility(View.VISIBLE);
            owner.passwordLayout.setVisibility(View.GONE);
        } else {
            SocialApi.showToastResource(owner.context, R.string.hint_modification_fails, 0);
            owner.phoneLayout.setVisibility(View.VISIBLE);
            owner.passwordLayout.setVisibility(View.GONE);
        }
    }
}
