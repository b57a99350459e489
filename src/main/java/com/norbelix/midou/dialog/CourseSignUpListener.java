/*
 * Handles the submit tap in ProfileEditDialog when signing up for a course. It copies the name and
 * phone inputs into the dialog and checks that neither is empty. It then posts the current user's
 * id and the course id to userJoinCourse.shtml, with a CourseSignUpCallback to handle the reply.
 */
package com.norbelix.midou.dialog;

import android.view.View;

import com.base.util.StringUtil;
import com.norbelix.midou.R;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.HttpRequestHelper;
import com.norbelix.midou.util.ResultCallback;
import com.norbelix.midou.util.SocialApi;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

class CourseSignUpListener implements View.OnClickListener {
    final String courseId;
    final SignUpListener listener;
    final ProfileEditDialog owner;

    CourseSignUpListener(ProfileEditDialog owner, String courseId, SignUpListener listener) {
        this.owner = owner;
        this.courseId = courseId;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        this.owner.realName = this.owner.nameInput.getText().toString();
        this.owner.phone = this.owner.phoneInput.getText().toString();
        // The button stays disabled while a request is in flight; each early return below turns it
        // back on, and so does a failed reply.
        this.owner.submitButton.setClickable(false);
        if (StringUtil.isEmpty(this.owner.realName)) {
            SocialApi.showToastResource(this.owner.context, R.string.hint_sign_up_name, 0);
            this.owner.submitButton.setClickable(true);
            return;
        }
        if (StringUtil.isEmpty(this.owner.phone)) {
            SocialApi.showToastResource(this.owner.context, R.string.hint_sing_up_phone, 0);
            this.owner.submitButton.setClickable(true);
            return;
        }
        
        // Only userId and courseId are sent here; the name and phone go out later through
        // ProfileEditDialog.submit(), once the sign-up succeeds.
        List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
        list.add(new BasicNameValuePair("userId", AppState.currentUser.userId));
        list.add(new BasicNameValuePair("courseId", this.courseId));
        SocialApi.addPageRow(list);
        ResultCallback callback = new CourseSignUpCallback(this);
        HttpRequestHelper.postRequest(this.owner.context, "userJoinCourse.shtml", list, callback);
    }
}
