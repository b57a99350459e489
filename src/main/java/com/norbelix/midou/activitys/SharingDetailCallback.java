/*
 * Loads the works detail for the topic screen: verifyResult parses the response into the
 * activity's worksDetail, and onResult calls showDetail whatever the outcome.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.entitys.WorksDetailInfo;
import com.norbelix.midou.util.ResultCallback;

class SharingDetailCallback implements ResultCallback {
    final TopicDetailActivity activity;

    SharingDetailCallback(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(BaseResultJson result, boolean good, Object input) {
        this.activity.showDetail();
    }


    @Override
    public boolean verifyResult(BaseResultJson json, Object input) {
        try {
            // If parsing throws, the result fails and worksDetail keeps its previous value.
            // Success otherwise depends only on status being 0.
            this.activity.worksDetail = json.getData(WorksDetailInfo.class);
        } catch (Exception e) {
            return false;
        }
        return json.status == 0;
    }

    @Override
    public boolean verifyInput(String param, Object input) {
        if (this.activity.destroyed) {
            return true;
        }
        return false;
    }
}
