/*
 * Applies the reply to the uncollect request sent by TopicCollectActionListener, reaching
 * TopicDetailActivity through that listener.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.R;
import com.norbelix.midou.util.ResultCallback;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.entitys.BaseResultJson;

class TopicUncollectCallback implements ResultCallback {

    final TopicCollectActionListener parent;

    TopicUncollectCallback(TopicCollectActionListener topiccollectactionlistener) {
        this.parent = topiccollectactionlistener;
    }

    @Override
    public void onResult(BaseResultJson baseresultjson, boolean flag, Object obj) {
        // On status 0 the plain collect icon returns and collected becomes false. Any other status
        // shows a toast, restores collected to true and re-enables the icon.
        if (baseresultjson.status == 0) {
            parent.activity.collectImage.setImageResource(R.drawable.collect);
            parent.activity.collected = false;
        } else {
            SocialApi.showToastResource(parent.activity.context, R.string.hint_delete_collect_error, 0);
            parent.activity.collected = true;
            parent.activity.collectImage.setEnabled(true);
        }
        // voiceHelper is dismissed on both outcomes, as onCancel does for a declined dialog.
        parent.activity.voiceHelper.dismiss();
    }

    @Override
    public boolean verifyInput(String s, Object obj) {
        return false;
    }

    @Override
    public boolean verifyResult(BaseResultJson baseresultjson, Object obj) {
        boolean flag = true;
        if (baseresultjson.status != 0) {
            flag = false;
        }
        return flag;
    }
}
