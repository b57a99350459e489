/*
 * Receives the ok and cancel clicks of a ConfirmDialog.
 */
package com.norbelix.midou.dialog;

public interface ConfirmDialogCallback {
    public void onOk();

    public void onCancel();
}
