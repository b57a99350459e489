/*
 * Dismisses the owning ChangePasswordDialog's dialog on click, with no other side effect.
 */
package com.norbelix.midou.dialog;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final ChangePasswordDialog dialog;

    CancelClickListener(ChangePasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dialog.dismiss();
    }
}
