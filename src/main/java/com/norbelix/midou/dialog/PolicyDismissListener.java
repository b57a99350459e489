/*
 * Handles clicks on the register dialog's privacy policy link by dismissing the register dialog.
 */
package com.norbelix.midou.dialog;

import android.view.View;

class PolicyDismissListener implements View.OnClickListener {
    final RegisterDialog owner;

    PolicyDismissListener(RegisterDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
    }
}
