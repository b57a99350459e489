/*
 * When a commenter is selected, switches the detail screen's input bar into text-reply mode; for a
 * user who is not logged in, it opens the login screen instead.
 */
package com.norbelix.midou.activitys;

import android.view.View;

import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.util.StringUtils;

// 回复监听器
class ReplyActionListener implements PathSelectListener {
    final NamingActivityWorksDetail activity;

    ReplyActionListener(NamingActivityWorksDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(String text, int userId) {
        if (!SocialApi.isLoggedIn()) {
            LoginActivity.start(activity.context);
        } else {
            // replyToName, replyUserId and assessType 1 record who is being answered. The voice
            // controls are hidden, the text field shows a reply hint with the name, and focus and
            // the soft keyboard move to commentEdit.
            activity.replyToName = text;
            activity.replyUserId = userId;
            activity.assessType = 1;
            activity.voiceButton.setVisibility(View.INVISIBLE);
            activity.keyboardButton.setVisibility(View.GONE);
            activity.commentEdit.setVisibility(View.VISIBLE);
            activity.commentEdit.setHint("回复:" + text);
            activity.speakButton.setVisibility(View.GONE);
            activity.commitButton.setVisibility(View.VISIBLE);
            activity.commentEdit.setFocusable(true);
            activity.commentEdit.requestFocus();
            StringUtils.showSoftInput(activity.getApplicationContext(),
                    activity.commentEdit);
        }
    }
}
