/*
 * Closes the email password dialog when its back area is clicked; show() must have created the
 * dialog first.
 */
package com.norbelix.midou.dialog;

import android.view.View;

class EmailDismissListener implements View.OnClickListener {
    final EmailPasswordDialog owner;

    EmailDismissListener(EmailPasswordDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.dialog.dismiss();
    }
}
