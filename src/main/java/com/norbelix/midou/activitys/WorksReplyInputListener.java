/*
 * Prepares WorksDetailActivity for a reply to a chosen user. It records the target name and id,
 * sets assessType to 1, shows the text field with a reply hint and the commit button, and opens
 * the soft keyboard.
 */
package com.norbelix.midou.activitys;

import android.view.View;

import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.util.StringUtils;

class WorksReplyInputListener implements PathSelectListener {

    final WorksDetailActivity activity;

    WorksReplyInputListener(WorksDetailActivity collectlist) {
        this.activity = collectlist;
    }

    @Override
    public void onSelected(String s, int i) {
        // Logged-out users are sent to LoginActivity and the input area is left unchanged.
        if (!SocialApi.isLoggedIn()) {
            LoginActivity.start(activity.context);
            return;
        }
        activity.replyTo = s;
        activity.replyUserId = i;
        activity.assessType = 1;
        activity.voiceBtn.setVisibility(View.INVISIBLE);
        activity.keyboardBtn.setVisibility(View.GONE);
        activity.commentEdit.setVisibility(View.VISIBLE);
        // The hint is the fixed prefix followed by the selected name s.
        activity.commentEdit.setHint((new StringBuilder()).append("回复:").append(s).toString());
        activity.speakBtn.setVisibility(View.GONE);
        activity.commitBtn.setVisibility(View.VISIBLE);
        activity.commentEdit.setFocusable(true);
        activity.commentEdit.requestFocus();
        StringUtils.showSoftInput(activity.getApplicationContext(), activity.commentEdit);
    }
}
