/*
 * Closes the register dialog when its back area is clicked; show() must have created the dialog
 * first.
 */
package com.norbelix.midou.dialog;

import android.view.View;

class RegisterDismissListener implements View.OnClickListener {
    final RegisterDialog owner;

    RegisterDismissListener(RegisterDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
    }
}
