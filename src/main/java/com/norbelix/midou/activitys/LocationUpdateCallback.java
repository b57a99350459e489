/*
 * Completes a location upload from the main screen. It holds the area id, coordinates and city
 * code that were sent. Only after a status-0 reply does it copy them into the logged-in user's
 * record in AppState.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.ResultCallback;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.entitys.BaseResultJson;

class LocationUpdateCallback implements ResultCallback {
    final MainActivity activity;
    final int areaId;
    final Double longitude;
    final Double latitude;
    final String cityCode;

    LocationUpdateCallback(MainActivity activity, int areaId, Double longitude, Double latitude, String cityCode) {
        this.activity = activity;
        this.areaId = areaId;
        this.longitude = longitude;
        this.latitude = latitude;
        this.cityCode = cityCode;
    }

    @Override
    public void onResult(BaseResultJson resultJson, boolean verifiedObject, Object attachment) {
        if (verifiedObject) {
            // AppState.currentUser is set to null on logout, so it is written only while logged
            // in. When logged out, nothing is cached.
            if (SocialApi.isLoggedIn()) {
                AppState.currentUser.areaId = areaId;
                AppState.currentUser.longitude = longitude;
                AppState.currentUser.latitude = latitude;
                AppState.currentUser.cityCode = cityCode;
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
