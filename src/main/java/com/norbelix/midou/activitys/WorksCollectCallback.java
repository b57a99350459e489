/*
 * Tells the user whether collecting a work succeeded, with one toast for status 0 and another for
 * any other status.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.util.ResultCallback;
import com.norbelix.midou.util.SocialApi;

/**
 * 作品收藏请求回调
 */
class WorksCollectCallback implements ResultCallback {

    final CopyOfWorksDetailActivity activity;

    WorksCollectCallback(CopyOfWorksDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean verifyResult(BaseResultJson result, Object object) {
        return result.status == 0;
    }

    @Override
    public void onResult(BaseResultJson result, boolean success, Object object) {
        // The toast depends only on the status. The success argument and the screen state are not
        // used.
        if (result.status == 0) {
            SocialApi.showToastText(activity.context, "收藏成功!");
        } else {
            SocialApi.showToastText(activity.context, "遗憾,收藏失败!");
        }
    }

    @Override
    public boolean verifyInput(String inputJson, Object object) {
        return false;
    }
}
