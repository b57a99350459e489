/*
 * Puts the topic comment bar into reply mode for a selected user, or opens the login screen first
 * when no user is logged in.
 */
package com.norbelix.midou.activitys;

import android.view.View;

import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.util.StringUtils;

class TopicReplyListener implements PathSelectListener {
    final TopicDetailActivity activity;

    TopicReplyListener(TopicDetailActivity topicDetailActivity) {
        this.activity = topicDetailActivity;
    }

    @Override
    public void onSelected(String userRealName, int userId) {
        if (!SocialApi.isLoggedIn()) {
            LoginActivity.start(this.activity.context);
            return;
        }
        // replyTo, targetUserId and an assessType of 1 are kept on the activity for sending the
        // reply. The voice controls are hidden, and the text input and commit button are shown.
        this.activity.replyTo = userRealName;
        this.activity.targetUserId = userId;
        this.activity.assessType = 1;
        this.activity.voiceButton.setVisibility(View.INVISIBLE);
        this.activity.keyboardButton.setVisibility(View.GONE);
        this.activity.commentInput.setVisibility(View.VISIBLE);
        this.activity.commentInput.setHint("回复:" + userRealName);
        this.activity.speakButton.setVisibility(View.GONE);
        this.activity.commitButton.setVisibility(View.VISIBLE);
        this.activity.commentInput.setFocusable(true);
        // Focus moves to the comment input before the soft keyboard is shown, so the keyboard
        // types into that field.
        this.activity.commentInput.requestFocus();
        StringUtils.showSoftInput(this.activity.getApplicationContext(), this.activity.commentInput);
    }
}
