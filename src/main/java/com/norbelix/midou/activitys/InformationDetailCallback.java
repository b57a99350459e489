/*
 * Loads one information item for NamingInformationDetailActivity. verifyResult stores the parsed
 * InformationDetail in the activity's information field and reports success only for status 0.
 * onResult calls fillData only when that field is set. On failure it shows a fixed toast about an
 * unknown error and asks the user to retry later.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.entitys.InformationDetail;
import com.norbelix.midou.util.ResultCallback;
import com.norbelix.midou.util.StringUtils;

class InformationDetailCallback implements ResultCallback {
    final NamingInformationDetailActivity activity;

    InformationDetailCallback(NamingInformationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(BaseResultJson json, boolean ok, Object object) {
        if (ok) {
            if (activity.information != null) {
                activity.fillData();
            }
        } else {
            StringUtils.showToast(activity.context, "遇到未知错误，稍后再试。");
        }
    }

    @Override
    public boolean verifyResult(BaseResultJson json, Object object) {
        try {
            activity.information = json.getData(InformationDetail.class);
        } catch (Exception e) {
            return false;
        }

        return json.status == 0;
    }

    @Override
    public boolean verifyInput(String cacheValue, Object object) {
        return activity.destroyed2;
    }
}
