/*
 * Handles the server reply to a course sign-up sent by CourseSignUpListener, where a status of 0
 * counts as success. The result reaches the owning ProfileEditDialog, the SignUpListener and a
 * toast, and the dialog is dismissed either way.
 */
package com.norbelix.midou.dialog;

import com.norbelix.midou.R;
import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.util.ResultCallback;
import com.norbelix.midou.util.SocialApi;

class CourseSignUpCallback implements ResultCallback {
    final CourseSignUpListener owner;

    CourseSignUpCallback(CourseSignUpListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(BaseResultJson resultJson, boolean verifyResult, Object result) {
        if (verifyResult) {
            // On success, the name and phone typed in the dialog are also posted as a profile
            // update through submit().
            this.owner.owner.submit();
            SocialApi.showToastResource(this.owner.owner.context, R.string.hint_sign_up_success, 0);
            if (owner.listener != null)
                this.owner.listener.onSuccess();
        } else {
            // Re-enabled here because CourseSignUpListener disables the button before sending.
            this.owner.owner.submitButton.setClickable(true);
            if (this.owner.listener != null)
                this.owner.listener.onFailure();
            // Error 8 gets its own toast; any other failure shows the generic sign-up error.
            if (resultJson.error == 8) {
                SocialApi.showToastResource(this.owner.owner.context, R.string.hint_sign_up_full, 0);
            } else {
                SocialApi.showToastResource(this.owner.owner.context, R.string.hint_sign_up_error, 0);
            }
        }
        this.owner.owner.dialog.dismiss();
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
