/*
 * Opens the phone reset dialog with the chooser's context, then dismisses the chooser so only the
 * new dialog remains.
 */
package com.norbelix.midou.dialog;

import android.view.View;

class SelectPhoneListener implements View.OnClickListener {
    final PasswordSelectDialog owner;

    SelectPhoneListener(PasswordSelectDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        PhonePasswordDialog dia = new PhonePasswordDialog(owner.context);
        dia.show();
        owner.dialog.dismiss();

    }
}
