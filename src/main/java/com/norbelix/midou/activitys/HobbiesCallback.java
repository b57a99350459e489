/*
 * Handles the teacher profile response. verifyResult converts the data into host.teacherProfile,
 * and a valid result makes onResult call host.bindTeacherInfo. An invalid result changes nothing
 * on screen.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.entitys.TeacherPersonalHobbies;
import com.norbelix.midou.util.ResultCallback;

class HobbiesCallback implements ResultCallback {

    final CopyInstitutionHomeActivity host;

    HobbiesCallback(CopyInstitutionHomeActivity context) {
        this.host = context;
    }

    @Override
    public void onResult(BaseResultJson resultJson, boolean isValidResult, Object data) {
        if (isValidResult) {
            host.bindTeacherInfo();
        }
    }

    @Override
    public boolean verifyResult(BaseResultJson resultJson, Object data) {
        try {
            // A conversion error makes the result invalid before the status is checked, and
            // teacherProfile then keeps its previous value.
            host.teacherProfile = resultJson.getData(TeacherPersonalHobbies.class);
        } catch (Exception e) {
            return false;
        }
        return resultJson.status == 0;
    }

    @Override
    public boolean verifyInput(String rawInput, Object param) {
        return host.destroyed;
    }
}
