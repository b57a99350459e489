/*
 * Handles the server reply to a mail password reset. A status of 0 counts as success: it shows a
 * success toast and closes the dialog. Any other status leaves the dialog open and shows a
 * not-found toast when error is 9, and a generic failure toast otherwise.
 */
package com.norbelix.midou.dialog;

import com.norbelix.midou.R;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.entitys.BaseResultJson;

class EmailResetCallback implements com.norbelix.midou.util.ResultCallback {
    final EmailPasswordDialog owner;

    EmailResetCallback(EmailPasswordDialog owner) {
        this.owner = owner;
    }

    @Override
    public boolean verifyResult(BaseResultJson json, Object state) {
        // Success is judged only by status; the error field is read only when this returns false.
        return json.status == 0;
    }

    @Override
    public boolean verifyInput(String json, Object state) {
        return false;
    }

    @Override
    public void onResult(BaseResultJson result, boolean verify, Object state) {
        if (verify) {
            SocialApi.showToastResource(owner.context, R.string.hint_email_password_success, 0);
            owner.dialog.dismiss();
        } else {
            if (result.error == 9) {
                SocialApi.showToastResource(owner.context, R.string.hint_email_not_exist, 0);
            } else {
                SocialApi.showToastResource(owner.context, R.string.hint_email_password_error, 0);
            }
        }
    }
}
