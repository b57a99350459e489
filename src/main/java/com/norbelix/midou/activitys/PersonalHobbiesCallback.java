/*
 * Loads the teacher's personal hobbies into the attestation information activity, then fills its
 * form.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.entitys.TeacherPersonalHobbies;
import com.norbelix.midou.util.ResultCallback;

class PersonalHobbiesCallback implements ResultCallback {
    final TeacherAttestationInformationActivity activity;

    PersonalHobbiesCallback(
            TeacherAttestationInformationActivity teacherAttestationInformationActivity) {
        this.activity = teacherAttestationInformationActivity;
    }

    @Override
    public void onResult(BaseResultJson result, boolean good, Object input) {
        // The good flag is ignored, so fillForm is called even when the status is not 0.
        this.activity.fillForm();
    }

    @Override
    public boolean verifyResult(BaseResultJson json, Object input) {
        try {
            // personalHobbies is assigned before status is checked, so a nonzero status still
            // replaces it with whatever the data parses to.
            this.activity.personalHobbies = ((TeacherPersonalHobbies) json
                    .getData(TeacherPersonalHobbies.class));
            return json.status == 0;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean verifyInput(String param, Object input) {
        if (this.activity.destroyed2) {
            return true;
        }
        return false;
    }
}
