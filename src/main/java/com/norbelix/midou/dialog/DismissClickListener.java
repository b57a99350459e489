/*
 * Closes the phone password dialog when its back area is clicked; show() must have created the
 * dialog first.
 */
package com.norbelix.midou.dialog;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final PhonePasswordDialog owner;

    DismissClickListener(PhonePasswordDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.dialog.dismiss();
    }
}
