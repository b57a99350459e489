/*
 * Finishes a profile save for PerfectInformationActivity. It first clears the saving flag and
 * dismisses the save dialog. When the reply is valid it then shows a success toast, copies the
 * edited fields from the activity into AppState.currentUser, reloads the head icon and clears
 * MainFragmentActivity.suppressRefresh; otherwise it shows a failure toast. Only status 0 counts
 * as valid.
 */
package com.norbelix.midou.activitys;

import android.widget.Toast;

import com.base.util.StringUtil;
import com.norbelix.midou.R;
import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.ResultCallback;
import com.norbelix.midou.util.SocialApi;

class ProfileSaveCallback implements ResultCallback {

    final PerfectInformationActivity activity;

    ProfileSaveCallback(PerfectInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(BaseResultJson result, boolean legal, Object attr) {
        // Reset on success and on failure alike, so the saving state ends whichever way the reply
        // goes.
        activity.saving = false;
        activity.saveDialog.dismiss();
        if (legal) {
            SocialApi.showToastResource(activity.activityContext, R.string.hint_modification_ok, Toast.LENGTH_SHORT);
            if (StringUtil.isNotEmpty(AppState.currentUser.headIconUrl)) {
                activity.loadHeadIcon(AppState.currentUser.headIconUrl);
            }
            AppState.currentUser.nikeName = activity.nickName;
            AppState.currentUser.realName = activity.realName;
            AppState.currentUser.postalcode = activity.postCode;
            AppState.currentUser.detailAddress = activity.address;
            AppState.currentUser.phone = activity.phone;
            AppState.currentUser.area = activity.area;
            // areaId is only copied when set; PickResultListener fills it with an int's decimal
            // string, which parseInt reads back, so code 310100 is stored as 310100.
            if (activity.areaId != null) {
                AppState.currentUser.areaId = Integer.parseInt(activity.areaId);
            }
            AppState.currentUser.sign = activity.vita;
            AppState.currentUser.birthDate = activity.birthday;
            // The "0" or "1" code set by GenderCheckedListener becomes the stored gender text; any
            // other code leaves the user's sex unchanged.
            if (activity.sex == "0") {
                AppState.currentUser.sex = "男";
            }
            if (activity.sex == "1") {
                AppState.currentUser.sex = "女";
            }
            // The head icon is loaded only when the user has a non-empty icon URL.
            if (StringUtil.isNotEmpty(AppState.currentUser.headIconUrl)) {
                activity.loadHeadIcon(AppState.currentUser.headIconUrl);
            }
            MainFragmentActivity.suppressRefresh = false;
        } else {
            SocialApi.showToastResource(activity.activityContext, R.string.hint_modification_fails, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public boolean verifyInput(String image, Object attr) {
        return activity.destroyed;
    }

    @Override
    public boolean verifyResult(BaseResultJson result, Object attr) {
        return (result.status == 0);
    }

}
