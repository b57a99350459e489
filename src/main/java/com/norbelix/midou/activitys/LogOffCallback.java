/*
 * Confirmation callback for logging out from MyInfoFragment. OK drops the in-memory user, blanks
 * the saved user name and password in the midou preferences, and switches the fragment's rows to
 * the logged-out layout; cancel only closes the dialog.
 */
package com.norbelix.midou.activitys;

import android.view.View;

import com.norbelix.midou.dialog.ConfirmDialogCallback;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.PreferenceUtil;

class LogOffCallback implements ConfirmDialogCallback {
    private final MyInfoFragment fragment;

    LogOffCallback(MyInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOk() {
        // refreshUserState treats a null currentUser as logged out, so the next onResume keeps the
        // layout set below.
        AppState.currentUser = null;
        PreferenceUtil.setPreference(fragment.context, "midou", "userName", "");
        PreferenceUtil.setPreference(fragment.context, "midou", "userPassword",
                "");
        // Mirrors the logged-out branch of MyInfoFragment.refreshUserState.
        fragment.notLoggedItem.setVisibility(View.VISIBLE);
        fragment.myHomeItem.setVisibility(View.GONE);
        fragment.logOffButton.setVisibility(View.GONE);
        fragment.applyForItem.setVisibility(View.VISIBLE);
        // The fragment replaces logOffDialog on each log-off tap, so this closes the most recently
        // shown dialog.
        fragment.logOffDialog.dismiss();
    }

    @Override
    public void onCancel() {
        fragment.logOffDialog.dismiss();
    }
}
