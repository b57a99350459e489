/*
 * When a user is picked on the audio detail screen, a logged-out visitor is sent to the login
 * screen. Otherwise the activity's comment bar switches into text-reply mode aimed at that user.
 * The reply target and assessType are written straight into the activity's fields.
 */
package com.norbelix.midou.activitys;

import android.view.View;

import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.util.StringUtils;

class AudioReplyListener implements PathSelectListener {
    final AudioDetailActivity activity;

    AudioReplyListener(AudioDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(String userName, int userId) {
        if (!SocialApi.isLoggedIn()) {
            LoginActivity.start(activity.context);
        } else {
            // The reply target's name and id are kept on the activity, and assessType is set to 1.
            activity.replyTo = userName;
            activity.replyUserId = userId;
            activity.assessType = 1;
            // keyboardButton is made INVISIBLE, so it keeps its layout space, while the voice and
            // speak buttons are made GONE and free their space.
            activity.keyboardButton.setVisibility(View.INVISIBLE);
            activity.voiceButton.setVisibility(View.GONE);
            activity.commentEdit.setVisibility(View.VISIBLE);
            // The hint is a fixed prefix followed by the picked user name.
            activity.commentEdit.setHint("\u56de\u590d:" + userName);
            activity.speakButton.setVisibility(View.GONE);
            activity.commitButton.setVisibility(View.VISIBLE);
            // The edit box is made focusable before requestFocus, since Android ignores focus
            // requests on a view that cannot take focus.
            activity.commentEdit.setFocusable(true);
            activity.commentEdit.requestFocus();
            StringUtils.showSoftInput(activity.getApplicationContext(), activity.commentEdit);
        }
    }
}
