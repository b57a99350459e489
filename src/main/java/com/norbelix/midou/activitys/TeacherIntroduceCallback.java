/*
 * Fetches the personal hobbies shown on the teacher introduction screen. verifyResult parses them
 * into the activity's hobbies field and reports success only when status is 0, and onResult calls
 * fillViews only on success.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.entitys.TeacherPersonalHobbies;
import com.norbelix.midou.util.ResultCallback;

class TeacherIntroduceCallback
        implements ResultCallback {
    final TeacherIntroduceActivity activity;

    TeacherIntroduceCallback(TeacherIntroduceActivity teacherIntroduceActivity) {
        this.activity = teacherIntroduceActivity;
    }

    @Override
    public void onResult(BaseResultJson result, boolean good, Object input) {
        if (good) {
            this.activity.fillViews();
        }
    }


    @Override
    public boolean verifyResult(BaseResultJson json, Object input) {
        try {
            // If parsing throws, the result fails and hobbies keeps whatever value it held before.
            this.activity.hobbies =
                    json.getData(TeacherPersonalHobbies.class);
        } catch (Exception e) {
            return false;
        }
        return json.status == 0;
    }

    @Override
    public boolean verifyInput(String param, Object input) {
        if (this.activity.destroyed) {
            return true;
        }
        return false;
    }
}
