/*
 * Finishes a feedback submission. Whatever the outcome, it first closes the loading dialog, then
 * either thanks the user and closes the feedback screen or shows an error toast.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.R;
import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.util.ResultCallback;
import com.norbelix.midou.util.SocialApi;

/**
 * 反馈回调
 */
class FeedbackCallback implements ResultCallback {

    final FeedbackActivity activity;

    FeedbackCallback(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean verifyResult(BaseResultJson result, Object object) {
        return result.status == 0;
    }

    @Override
    public void onResult(BaseResultJson result, boolean success, Object object) {
        // The dialog is dismissed before the branch, so neither outcome leaves it open.
        activity.loadingDialog.dismiss();
        if (success) {
            SocialApi.showToast(activity.context, R.string.hint_thank_comment);
            activity.finish();
        } else {
            SocialApi.showToast(activity.context, R.string.hint_feedback_error);
        }
    }

    @Override
    public boolean verifyInput(String inputJson, Object object) {
        return activity.destroyed2;
    }

}
