/*
 * Reports the outcome of a modification request on the teacher information form. Status 0 shows a
 * success toast and finishes the activity; any other status shows a failure toast and leaves the
 * activity open. verifyResult checks only status and reads no data.
 */
package com.norbelix.midou.activitys;

import android.widget.Toast;

import com.norbelix.midou.R;
import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.util.ResultCallback;
import com.norbelix.midou.util.SocialApi;

class ModifyResultCallback implements ResultCallback {
    final TeacherAttestationInformationActivity activity;

    ModifyResultCallback(TeacherAttestationInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(BaseResultJson result, boolean good, Object input) {
        if (good) {
            SocialApi.showToastResource(this.activity.context,
                    R.string.hint_modification_ok, Toast.LENGTH_SHORT);
            this.activity.finish();
            // Returning here keeps the failure toast from showing right after finish.
            return;
        }
        SocialApi
                .showToastResource(this.activity.context,
                        R.string.hint_modification_fails, Toast.LENGTH_SHORT);
    }

    @Override
    public boolean verifyResult(BaseResultJson result, Object input) {
        return result.status == 0;
    }

    @Override
    public boolean verifyInput(String param, Object input) {
        if (this.activity.destroyed2) {
            return true;
        }
        return false;
    }
}
