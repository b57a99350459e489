/*
 * Reports the outcome of a praise request on TopicDetailActivity: success raises the shown count
 * and shows a score toast, and a status-1 reply picks a toast by its error code.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.R;
import com.norbelix.midou.util.ResultCallback;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.entitys.BaseResultJson;

class TopicPraiseCallback implements ResultCallback {

    final TopicDetailActivity activity;

    TopicPraiseCallback(TopicDetailActivity topicdetailactivity) {
        this.activity = topicdetailactivity;
    }

    @Override
    public void onResult(BaseResultJson baseresultjson, boolean flag, Object obj) {
        // Status 0 means success: show the praise button praised and raise the count locally.
        if (baseresultjson.status == 0) {
            activity.praiseImage.setImageResource(R.drawable.praiseed);
            // The new count comes from the text on screen, so "12" is parsed and shown as "13"
            // without another server call.
            int i = Integer.parseInt(activity.praiseNumView.getText().toString()) + 1;
            activity.praiseNumView.setText((new StringBuilder()).append(i).append("").toString());
            SocialApi.showScoreToast(activity.context, R.string.hint_thank_you, R.string.hint_score, 0);
        } else if (baseresultjson.status == 1) {
            switch (baseresultjson.error) {
                case 4:
                    SocialApi.showToastResource(activity.context, R.string.hint_you_praise_number_not_enough, 0);
                    break;

                case 3:
                    SocialApi.showToastResource(activity.context, R.string.hint_you_haved_praise, 0);
                    break;

                case 5:
                    SocialApi.showToastResource(activity.context, R.string.hint_not_praise_own, 0);
                    break;

                // Only unrecognised error codes re-enable praiseLayout; codes 3, 4 and 5 leave it
                // as it was. A status other than 0 or 1 changes nothing on screen.
                default:
                    SocialApi.showToastResource(activity.context, R.string.hint_encountered_an_unknown_error, 0);
                    activity.praiseLayout.setEnabled(true);
                    break;
            }
        }
    }

    @Override
    public boolean verifyInput(String s, Object obj) {
        return false;
    }

    @Override
    public boolean verifyResult(BaseResultJson baseresultjson, Object obj) {
        // verifyResult counts only status 0 as success; onResult still branches on status itself.
        boolean flag = true;
        if (baseresultjson.status != 0) {
            flag = false;
        }
        return flag;
    }
}
