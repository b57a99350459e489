/*
 * On click, calls onOk on the owning ConfirmDialog's callback if one is set. The dialog is left
 * open.
 */
package com.norbelix.midou.dialog;

import android.view.View;

class OkButtonListener implements View.OnClickListener {
    final ConfirmDialog owner;

    OkButtonListener(ConfirmDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.callback != null) owner.callback.onOk();
    }
}
