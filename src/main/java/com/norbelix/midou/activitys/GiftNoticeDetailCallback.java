/*
 * Loads a gift notice's detail: verifyResult stores the parsed NoticeDate on the activity only for
 * a status-0 reply with data, and onResult binds it or shows a data-error toast.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.R;
import com.norbelix.midou.util.ResultCallback;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.entitys.NoticeDate;

class GiftNoticeDetailCallback implements ResultCallback {

    final GiftNoticeDetailActivity activity;

    GiftNoticeDetailCallback(final GiftNoticeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(BaseResultJson json, boolean isSuccess, Object param) {

        // Needs both the success flag and a stored notice, because a status-0 reply with null data
        // leaves notice as it was.
        if (isSuccess && activity.notice != null) {
            activity.bindNotice();
        } else {
            SocialApi.showToast(activity.context, R.string.hint_data_error);
        }

    }

    @Override
    public boolean verifyInput(String methodName, Object tag) {
        return activity.destroyed2;
    }

    @Override
    public boolean verifyResult(BaseResultJson json, Object tag) {
        if (json.status == 0 && json.data != null) {
            activity.notice = json.getData(NoticeDate.class);
        }
        return json.status == 0;
    }

}
