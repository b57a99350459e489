/*
 * Handles the server reply to a collect request on TopicDetailActivity, setting the collect icon
 * and the activity's collected flag to match the outcome or showing an error toast.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.R;
import com.norbelix.midou.util.ResultCallback;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.entitys.BaseResultJson;

class TopicCollectCallback implements ResultCallback {

    final TopicDetailActivity activity;

    TopicCollectCallback(TopicDetailActivity topicdetailactivity) {
        this.activity = topicdetailactivity;
    }

    @Override
    public void onResult(BaseResultJson baseresultjson, boolean flag, Object obj) {
        // Status 0 shows the collected icon. Status 1 with error 9 only shows a toast and leaves
        // collected unchanged. Any other reply shows a failure toast and resets collected to
        // false.
        if (baseresultjson.status == 0) {
            activity.collectImage.setImageResource(R.drawable.collected);
            activity.collected = true;
        } else if (baseresultjson.status == 1 && baseresultjson.error == 9) {
            SocialApi.showToastResource(activity.context, R.string.hint_alread_collented, 0);
        } else {
            SocialApi.showToastResource(activity.context, R.string.hint_collected_error, 0);
            activity.collected = false;
        }
    }

    @Override
    public boolean verifyInput(String s, Object obj) {
        return false;
    }

    @Override
    public boolean verifyResult(BaseResultJson baseresultjson, Object obj) {
        boolean flag = true;
        if (baseresultjson.status != 0) {
            flag = false;
        }
        return flag;
    }
}
