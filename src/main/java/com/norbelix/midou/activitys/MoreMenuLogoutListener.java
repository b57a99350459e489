/*
 * Answers the logout confirmation dialog. OK drops the current user, blanks the saved user name
 * and password, and closes both the dialog and the screen; Cancel only closes the dialog.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.dialog.ConfirmDialogCallback;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.PreferenceUtil;

class MoreMenuLogoutListener implements ConfirmDialogCallback {
    final MoreMenuActivity activity;

    MoreMenuLogoutListener(MoreMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOk() {
        AppState.currentUser = null;
        // The stored userId preference is not touched.
        PreferenceUtil.setPreference(activity, "midou", "userName", "");
        PreferenceUtil.setPreference(activity, "midou", "userPassword", "");
        activity.dialog.dismiss();
        activity.finish();
    }

    @Override
    public void onCancel() {
        activity.dialog.dismiss();
    }
}
