/*
 * Validates the typed email and, if it passes, posts it for a mail password reset, with the reply
 * going to the dialog's shared resultCallback.
 */
package com.norbelix.midou.dialog;

import android.view.View;

import com.norbelix.midou.R;
import com.norbelix.midou.util.HttpRequestHelper;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

class EmailSubmitListener implements View.OnClickListener {
    final EmailPasswordDialog owner;

    EmailSubmitListener(EmailPasswordDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.email = owner.emailInput.getText().toString().toLowerCase().replace(" ", "");
        if (!StringUtils.isEmail(owner.email)) {
            // An invalid address stops here with a toast and no request is sent.
            SocialApi.showToast(owner.context, R.string.hint_email_error);
        } else {
            List<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
            pairs.add(new BasicNameValuePair("mail", owner.email));
            HttpRequestHelper.postRequest(owner.context, "resetPasswordByMail.shtml", pairs, owner.resultCallback);
        }
    }
}
