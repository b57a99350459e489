/*
 * Handles the reply to the profile update posted by ProfileEditDialog.submit(). On status 0 it
 * copies the submitted name and phone into the current user and clears
 * MainFragmentActivity.suppressRefresh; otherwise it shows a failure toast.
 */
package com.norbelix.midou.dialog;

import com.norbelix.midou.R;
import com.norbelix.midou.activitys.MainFragmentActivity;
import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.ResultCallback;
import com.norbelix.midou.util.SocialApi;

class ProfileEditCallback implements ResultCallback {
    final ProfileEditDialog owner;

    ProfileEditCallback(ProfileEditDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(BaseResultJson resultJson, boolean verifyResult, Object result) {
        if (verifyResult) {
            // Reads the values that submit() stored on the dialog, so they match what was sent
            // unless those fields are written again before the reply.
            AppState.currentUser.realName = this.owner.realName;
            AppState.currentUser.phone = this.owner.phone;
            MainFragmentActivity.suppressRefresh = false;
            return;
        }
        SocialApi.showToastResource(this.owner.context, R.string.hint_modification_fails, 0);
    }

    @Override
    public boolean verifyInput(String url, Object data) {
        return false;
    }

    @Override
    public boolean verifyResult(BaseResultJson result, Object data) {
        return result.status == 0;
    }
}
