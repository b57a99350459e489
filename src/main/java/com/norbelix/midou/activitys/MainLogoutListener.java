package com.norbelix.midou.activitys;

import com.norbelix.midou.dialog.ConfirmDialogCallback;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.PreferenceUtil;

class MainLogoutListener implements ConfirmDialogCallback {
    final MainActivity activity;

    MainLogoutListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOk() {
        AppState.currentUser = null;
        PreferenceUtil.setPreference(activity.context3, "midou", "userName", "");
        PreferenceUtil.setPreference(activity.context3, "midou", "userPassword", "");
        activity.popupHelper.dismiss();
    }

    @Override
    public void onCancel() {
        activity.popupHelper.dismiss();
    }
}
