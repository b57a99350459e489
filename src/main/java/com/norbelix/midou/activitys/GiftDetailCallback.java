/*
 * Parses a gift detail reply into the activity's gift info and its list of large images. The
 * activity fills its views when both the status and the parse succeed.
 */
package com.norbelix.midou.activitys;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.entitys.GiftBigImageInfo;
import com.norbelix.midou.entitys.GiftInfo;
import com.norbelix.midou.util.ResultCallback;

/**
 * 获取礼品信息回调
 */
class GiftDetailCallback implements ResultCallback {

    final GiftDetailActivity activity;

    GiftDetailCallback(GiftDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean verifyResult(BaseResultJson result, Object object) {
        try {
            if (result.data != null) {
                activity.giftInfo = result.getData(GiftInfo.class);
                JSONObject json = JSON.parseObject(result.data);
                // The bigImage array is optional. When it is absent, details keeps its earlier
                // value.
                if (json != null && json.getJSONArray("bigImage") != null) {
                    String details = json.getJSONArray("bigImage").toJSONString();
                    activity.details = JSON.parseArray(details, GiftBigImageInfo.class);
                }
            }
        } catch (Exception e) {
            // Any parse error marks the result failed, so fillDetail is skipped.
            e.printStackTrace();
            return false;
        }
        return result.status == 0;
    }

    @Override
    public void onResult(BaseResultJson result, boolean success, Object object) {
        // giftInfo is checked too, because null data skips parsing while status 0 still passes
        // verifyResult.
        if (success && activity.giftInfo != null) {
            activity.fillDetail();
        }
    }

    @Override
    public boolean verifyInput(String inputJson, Object object) {
        return activity.destroyed2;
    }
}
