/*
 * Handles the reply to a course like request. Success switches the like icon, adds one to the like
 * count on screen and shows a toast, while status 1 picks its toast by error code.
 */
package com.norbelix.midou.activitys;

import android.widget.Toast;

import com.norbelix.midou.R;
import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.util.ResultCallback;
import com.norbelix.midou.util.SocialApi;

/**
 * 点赞回调
 */
class CoursePraiseCallback implements ResultCallback {

    final CourseDetailActivity activity;

    CoursePraiseCallback(CourseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean verifyResult(BaseResultJson result, Object object) {
        return result.status == 0;
    }

    @Override
    public void onResult(BaseResultJson result, boolean success, Object object) {
        // A status other than 0 or 1 shows nothing and leaves the layout as it is.
        if (result.status == 0) {
            activity.praiseImage.setImageResource(R.drawable.praiseed_course);
            // 点赞数+1，设置页面数据
            int g = Integer.parseInt(activity.praiseText.getText().toString());
            activity.praiseText.setText((g + 1) + "");
            SocialApi.showToastResource(activity.context, R.string.hint_course_essay_like, Toast.LENGTH_SHORT);
        } else if (result.status == 1) {
            // Errors 3, 4 and 5 each have their own message. Any other error also re-enables the
            // praise layout so the user can tap again.
            switch (result.error) {
                case 3:
                    SocialApi.showToastResource(activity.context, R.string.hint_you_haved_praise, Toast.LENGTH_SHORT);
                    break;
                case 4:
                    SocialApi.showToastResource(activity.context, R.string.hint_you_praise_number_not_enough, Toast.LENGTH_SHORT);
                    break;
                case 5:
                    SocialApi.showToastResource(activity.context, R.string.hint_not_praise_own, Toast.LENGTH_SHORT);
                    break;
                default:
                    SocialApi.showToastResource(activity.context, R.string.hint_encountered_an_unknown_error, Toast.LENGTH_SHORT);
                    activity.praiseLayout.setEnabled(true);
                    break;
            }
        }
    }

    @Override
    public boolean verifyInput(String inputJson, Object object) {
        return false;
    }

}
