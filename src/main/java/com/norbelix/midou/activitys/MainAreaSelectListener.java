/*
 * Applies an area picked on the main screen: it stores the area's id, uploads the current location
 * with it, remembers it and shows its name.
 */
package com.norbelix.midou.activitys;

import com.base.util.StringUtil;
import com.norbelix.midou.dialog.CityPickListener;
import com.norbelix.midou.util.PreferenceUtil;

class MainAreaSelectListener implements CityPickListener {
    final MainActivity activity;

    MainAreaSelectListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void select(String content, int value) {
        if (StringUtil.isNotEmpty(content)) {
            // areaId is set before uploadLocation, so the upload sends the new id.
            activity.areaId = value;
            activity.uploadLocation(activity.latitude, activity.longitude, activity.cityCode, activity.areaId);
            // Saved as a string in the "huaer" preference file, not in "midou" where login data
            // goes.
            PreferenceUtil.setPreference(activity.context3, "huaer", "areaId", "" + activity.areaId);
            activity.areaView.setText(content);
        }
    }
}
