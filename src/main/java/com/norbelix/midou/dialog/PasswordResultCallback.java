/*
 * Handles the password change response for ChangePasswordDialog, treating status 0 as success. On
 * success it shows a toast, saves the dialog's newPassword as the userPassword preference under
 * midou, and closes the dialog. On failure it shows one of two messages, and the dialog stays
 * open.
 */
package com.norbelix.midou.dialog;

import android.widget.Toast;

import com.norbelix.midou.R;
import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.util.PreferenceUtil;
import com.norbelix.midou.util.ResultCallback;
import com.norbelix.midou.util.SocialApi;

class PasswordResultCallback implements ResultCallback {
    final ChangePasswordDialog dialog;

    PasswordResultCallback(ChangePasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResult(BaseResultJson result, boolean success, Object data) {
        if (success) {
            SocialApi.showToastResource(dialog.context, R.string.hint_modification_ok, Toast.LENGTH_SHORT);
            // newPassword already holds the encoded value at this point, because
            // PasswordSubmitListener replaced it before posting.
            PreferenceUtil.setPreference(dialog.context, "midou", "userPassword", dialog.newPassword);
            dialog.dialog.dismiss();
        }else {
            // Error code 9 gets its own message; any other failure shows the generic one.
            if(result.error == 9){
                SocialApi.showToastResource(dialog.context, R.string.hint_password_error, Toast.LENGTH_SHORT);
                return;
            }
            else{
                SocialApi.showToastResource(dialog.context, R.string.hint_modification_error, Toast.LENGTH_SHORT);
                return;
            }
        }
    }

    @Override
    public boolean verifyInput(String data, Object object) {
        return false;
    }

    @Override
    public boolean verifyResult(BaseResultJson result, Object object) {
        return result.status == 0 ? true : false;
    }
}
