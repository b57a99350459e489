/*
 * Handles a tap on a teacher row's select control. A user who is not logged in is sent to the
 * login screen. A logged-in user with a positive midou balance goes on to pick works for that
 * teacher, and any other user sees a long toast.
 */
package com.norbelix.midou.adapter;

import android.view.View;
import android.widget.Toast;

import com.norbelix.midou.activitys.LoginActivity;
import com.norbelix.midou.activitys.SelectWorksToCommenActivity;
import com.norbelix.midou.entitys.TeacherInfo;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.SocialApi;

class TeacherItemClickListener implements View.OnClickListener {
    final TeacherListAdapter2 adapter;
    final TeacherInfo info;

    TeacherItemClickListener(TeacherListAdapter2 adapter, TeacherInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        if (!SocialApi.isLoggedIn()) {
            LoginActivity.start(adapter.context);
        } else {
            if (AppState.currentUser.midou > 0) {
                // The teacher's id and assess price are passed as strings by concatenating each
                // with an empty string.
                SelectWorksToCommenActivity.start(adapter.context, info.getId() + "", info.getName(), info.getHeadIcon(), info.getAssessPrice() + "");
            } else {
                SocialApi.showToastTextDuration(adapter.context, "您现在还没有米豆，请到更多里去充米豆。", Toast.LENGTH_LONG);
            }
        }
    }
}
