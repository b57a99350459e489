/*
 * Parses a works detail reply into the activity's works field and then has the activity fill its
 * views.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.entitys.WorksDetailInfo;
import com.norbelix.midou.util.ResultCallback;

/**
 * 作品详情请求回调
 */
class WorksDetailCallback implements ResultCallback {

    final CopyOfWorksDetailActivity activity;

    WorksDetailCallback(CopyOfWorksDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean verifyResult(BaseResultJson result, Object object) {
        try {
            activity.works = result.getData(WorksDetailInfo.class);
        } catch (Exception e) {
            return false;
        }
        return result.status == 0;
    }

    @Override
    public void onResult(BaseResultJson result, boolean success, Object object) {
        // fillWorksDetail runs whatever success is, so after a failed parse it sees the works
        // value set before this reply.
        activity.fillWorksDetail();
    }

    @Override
    public boolean verifyInput(String inputJson, Object object) {
        return activity.destroyed2;
    }
}
