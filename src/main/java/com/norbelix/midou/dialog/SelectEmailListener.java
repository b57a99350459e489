/*
 * Opens the email reset dialog with the chooser's context, then dismisses the chooser so only the
 * new dialog remains.
 */
package com.norbelix.midou.dialog;

import android.view.View;

class SelectEmailListener implements View.OnClickListener {
    final PasswordSelectDialog owner;

    SelectEmailListener(PasswordSelectDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        EmailPasswordDialog dia = new EmailPasswordDialog(owner.context);
        dia.show();
        owner.dialog.dismiss();

    }
}
