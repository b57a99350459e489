/*
 * Validates the three password fields of ChangePasswordDialog. If they pass, it posts the current
 * user's id with the encoded old and new passwords to userModifyPassword.shtml and hands the
 * response to the dialog's callback. The checks run in order and stop at the first failure,
 * showing a toast.
 */
package com.norbelix.midou.dialog;

import android.view.View;
import android.widget.Toast;

import com.base.util.PasswordEncoder;
import com.norbelix.midou.R;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.HttpRequestHelper;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class PasswordSubmitListener implements View.OnClickListener {
    final ChangePasswordDialog dialog;

    PasswordSubmitListener(ChangePasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.oldPassword = dialog.oldPasswordInput.getText().toString();
        dialog.newPassword = dialog.newPasswordInput.getText().toString();
        dialog.confirmedPassword = dialog.confirmPasswordInput.getText().toString();
        // Only the old and new fields are checked for emptiness. The confirm field just has to
        // equal the new one, so an empty confirm fails at the equality check.
        if (StringUtils.isEmpty(dialog.oldPassword)) {
            SocialApi.showToastResource(dialog.context, R.string.hint_password_old_empty, Toast.LENGTH_SHORT);
        }else if (StringUtils.isEmpty(dialog.newPassword)) {
            SocialApi.showToastResource(dialog.context, R.string.hint_password_new_empty, Toast.LENGTH_SHORT);
        }else if (!dialog.newPassword.equals(dialog.confirmedPassword)) {
            SocialApi.showToastResource(dialog.context, R.string.hint_password_confirmed_empty, Toast.LENGTH_SHORT);
        }else {
            // The encoded values overwrite the dialog's fields, where PasswordResultCallback later
            // reads newPassword. A retry reads the inputs again first, so values are not encoded
            // twice.
            dialog.oldPassword = PasswordEncoder.encode(dialog.oldPassword);
            dialog.newPassword = PasswordEncoder.encode(dialog.newPassword);
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // Requires AppState.currentUser to be set.
            params.add(new BasicNameValuePair("userId", AppState.currentUser.userId));
            params.add(new BasicNameValuePair("oldPassword", dialog.oldPassword));
            params.add(new BasicNameValuePair("newPassword", dialog.newPassword));
            HttpRequestHelper.postRequest(dialog.context, "userModifyPassword.shtml", params, dialog.callback);
        }
    }
}
