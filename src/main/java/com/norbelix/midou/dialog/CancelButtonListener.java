/*
 * On click, calls onCancel on the owning ConfirmDialog's callback if one is set. The dialog itself
 * is not dismissed.
 */
package com.norbelix.midou.dialog;

import android.view.View;

class CancelButtonListener implements View.OnClickListener {
    final ConfirmDialog owner;

    CancelButtonListener(ConfirmDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.callback != null) owner.callback.onCancel();
    }
}
