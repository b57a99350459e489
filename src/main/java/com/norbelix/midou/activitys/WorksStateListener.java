/*
 * Confirm-dialog callbacks for WorksDetailActivity's pendingDialog; OK and Cancel both just
 * dismiss it, so neither choice triggers further work.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.dialog.ConfirmDialogCallback;

class WorksStateListener implements ConfirmDialogCallback {

    final WorksDetailActivity activity;

    WorksStateListener(WorksDetailActivity worksdetailactivity) {
        this.activity = worksdetailactivity;
    }

    @Override
    public void onCancel() {
        activity.pendingDialog.dismiss();
    }

    @Override
    public void onOk() {
        activity.pendingDialog.dismiss();
    }
}
