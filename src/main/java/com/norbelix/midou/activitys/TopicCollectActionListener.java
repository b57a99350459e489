/*
 * Confirm-dialog handler for removing a topic from the collection: OK posts a delete request with
 * the user id, the activity's worksId and type "0" and passes the reply to TopicUncollectCallback,
 * while Cancel only dismisses activity.voiceHelper.
 */
package com.norbelix.midou.activitys;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

import com.norbelix.midou.dialog.ConfirmDialogCallback;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.HttpRequestHelper;

class TopicCollectActionListener implements ConfirmDialogCallback {

    final TopicDetailActivity activity;

    TopicCollectActionListener(TopicDetailActivity topicdetailactivity) {
        this.activity = topicdetailactivity;
    }

    @Override
    public void onCancel() {
        activity.voiceHelper.dismiss();
    }

    @Override
    public void onOk() {
        ArrayList arraylist = new ArrayList();
        // Without a user id no request is sent and the login screen opens instead; voiceHelper is
        // not dismissed on this path.
        if (AppState.currentUser.userId != null) {
            arraylist.add(new BasicNameValuePair("userId", AppState.currentUser.userId));
            arraylist.add(new BasicNameValuePair("objectId", activity.worksId));
            arraylist.add(new BasicNameValuePair("type", "0"));
            HttpRequestHelper.postRequest(activity.context, "userDeleteCollectObject.shtml", arraylist, new TopicUncollectCallback(this));
            return;
        } else {
            LoginActivity.start(activity.context);
            return;
        }
    }
}
