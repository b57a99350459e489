/*
 * Handles MainActivity's confirm dialog: on OK it clears the in-memory user and blanks the stored
 * user name and password under "midou", then dismisses confirmDialog; cancel only dismisses.
 * Unlike LogoffDialogCallback, it does not finish the activity.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.dialog.ConfirmDialogCallback;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.PreferenceUtil;

class MainConfirmCallback implements ConfirmDialogCallback {
    final MainActivity activity;

    MainConfirmCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOk() {
        AppState.currentUser = null;
        PreferenceUtil.setPreference(activity.context3, "midou", "userName", "");
        PreferenceUtil.setPreference(activity.context3, "midou", "userPassword", "");
        activity.confirmDialog.dismiss();
    }

    @Override
    public void onCancel() {
        activity.confirmDialog.dismiss();
    }
}
