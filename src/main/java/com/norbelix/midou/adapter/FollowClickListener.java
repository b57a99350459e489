/*
 * Handles a teacher row's follow tap: without a login it opens LoginActivity, otherwise it
 * disables the button and sends a follow request from the current user to the row's user with a
 * FollowCallback.
 */
package com.norbelix.midou.adapter;

import android.view.View;

import com.norbelix.midou.activitys.LoginActivity;
import com.norbelix.midou.entitys.UserInfo;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.SocialApi;

class FollowClickListener implements View.OnClickListener
{
    final UserInfo userInfo;
    final TeacherListAdapter adapter;
    View button;

    FollowClickListener(final TeacherListAdapter adapter, final UserInfo info)
    {
        this.adapter = adapter;
        this.userInfo = info;
    }

    public void onClick(final View v)
    {
        if (!SocialApi.isLoggedIn()){

            LoginActivity.start(adapter.context);

        } else {

            // Kept so FollowCallback.stop can re-enable the button disabled here.
            button = v;
            v.setEnabled(false);
            SocialApi.focusUser(adapter.context, AppState.currentUser.userId,
                    userInfo.userId+"", "1", new FollowCallback(this));
        }
    }
}
