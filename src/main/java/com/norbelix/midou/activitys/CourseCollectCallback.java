/*
 * Handles the server reply to a course collect request and updates the detail screen's collect
 * icon, its collected flag and the toast shown.
 */
package com.norbelix.midou.activitys;

import android.widget.Toast;

import com.norbelix.midou.R;
import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.util.ResultCallback;
import com.norbelix.midou.util.SocialApi;

/**
 * 收藏回调
 */
class CourseCollectCallback implements ResultCallback {

    final CourseDetailActivity activity;

    CourseCollectCallback(CourseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean verifyResult(BaseResultJson result, Object object) {
        return result.status == 0;
    }

    @Override
    public void onResult(BaseResultJson result, boolean success, Object object) {
        // 设置图片
        if (result.status == 0) {
            // Status 0 swaps in the collected icon and sets collected to true.
            activity.collectImage.setImageResource(R.drawable.collected_course);
            activity.collected = true;
            SocialApi.showToastResource(activity.context, R.string.hint_collected_scusess, Toast.LENGTH_SHORT);
        } else if (result.status == 1 && result.error == 9) {
            SocialApi.showToastResource(activity.context, R.string.hint_alread_collented, Toast.LENGTH_SHORT);
        } else {
            SocialApi.showToastResource(activity.context, R.string.hint_collected_error, Toast.LENGTH_SHORT);
            activity.collectImage.setEnabled(true);
            activity.collected = false;
        }
    }

    @Override
    public boolean verifyInput(String inputJson, Object object) {
        return false;
    }

}
