/*
 * Loads the works detail for WorksDetailActivity: verifyResult stores the reply data as
 * activity.worksInfo and reports status 0 as success, and onResult calls fillWorksDetail to show
 * it.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.util.ResultCallback;
import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.entitys.WorksDetailInfo;

class WorksDetailCallback3 implements ResultCallback {

    final WorksDetailActivity activity;

    WorksDetailCallback3(WorksDetailActivity worksdetailactivity) {
        this.activity = worksdetailactivity;
    }

    @Override
    public void onResult(BaseResultJson baseresultjson, boolean flag, Object obj) {
        // fillWorksDetail runs whatever flag says, using whatever worksInfo currently holds.
        activity.fillWorksDetail();
    }

    @Override
    public boolean verifyInput(String s, Object obj) {
        return activity.destroyed3;
    }

    @Override
    public boolean verifyResult(BaseResultJson baseresultjson, Object obj) {
        boolean flag = false;
        try {
            // If getData throws, false is returned and worksInfo keeps its earlier value.
            activity.worksInfo = (WorksDetailInfo)baseresultjson.getData(com.norbelix.midou.entitys.WorksDetailInfo.class);
        } catch (Exception exception) {
            return flag;
        }
        if (baseresultjson.status == 0) {
            flag = true;
        }
        return flag;
    }
}
