/*
 * Confirm-dialog callback for the topic screen. It dismisses the activity's voiceHelperProtected
 * dialog whether the user confirms or cancels, and does nothing else.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.dialog.ConfirmDialogCallback;

class RefreshListener implements ConfirmDialogCallback {
    final TopicDetailActivity activity;

    RefreshListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOk() {
        this.activity.voiceHelperProtected.dismiss();
    }

    @Override
    public void onCancel() {
        this.activity.voiceHelperProtected.dismiss();
    }

}
