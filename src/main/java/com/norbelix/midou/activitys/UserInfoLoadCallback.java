/*
 * Handles the current user's profile reply on the main screen. On status 0 it makes the returned
 * user current, saves its userId and fetches the unread count. It may also upload the device
 * location.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.PreferenceUtil;
import com.norbelix.midou.util.ResultCallback;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.util.StringUtils;
import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.entitys.UserInfo;

class UserInfoLoadCallback implements ResultCallback {
    final MainActivity activity;

    UserInfoLoadCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public synchronized void onResult(BaseResultJson resultJson, boolean verifiedObject, Object attachment) {
        if (verifiedObject) {
            UserInfo user = resultJson.getData(UserInfo.class);
            if (user != null) {
                AppState.currentUser = user;
                PreferenceUtil.setPreference(activity.context3, "midou", "userId", user.userId);
                activity.fetchUnreadCount();
                // upload the location when it moved more than 5000 or none is stored yet
                if (AppState.currentUser.getUserType() != 3 && ((AppState.currentUser.latitude > 0 && activity.longitude > 0 && StringUtils.getDistance(activity.latitude, AppState.currentUser.latitude, activity.longitude, AppState.currentUser.longitude) > 5000) || (AppState.currentUser.latitude <= 0 && activity.longitude > 0))) {
                    activity.uploadLocation(activity.latitude, activity.longitude, activity.cityCode, activity.areaId);
                }
            } else {
                // A status-0 reply with no parsable user shows a fixed text toast, while a
                // non-zero status shows nothing.
                SocialApi.showToastText(activity.context3, "请检查您的网络是否正常!");
            }
        }
    }

    @Override
    public boolean verifyResult(BaseResultJson resultJson, Object attachment) {
        return resultJson.status == 0;
    }

    @Override
    public boolean verifyInput(String fingerPrint, Object ignored) {
        return false;
    }
}
