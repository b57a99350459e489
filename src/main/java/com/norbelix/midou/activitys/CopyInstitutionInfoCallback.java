/*
 * Handles the institution profile response. A status-0 result is converted to a UserInfo, stored
 * on the host, and then bound to the screen. Any other result shows the get-data error toast.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.R;
import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.entitys.UserInfo;
import com.norbelix.midou.util.ResultCallback;
import com.norbelix.midou.util.SocialApi;

class CopyInstitutionInfoCallback implements ResultCallback {

    final CopyInstitutionHomeActivity host;

    CopyInstitutionInfoCallback(CopyInstitutionHomeActivity context) {
        this.host = context;
    }

    @Override
    public void onResult(BaseResultJson resultJson, boolean isValidResult, Object data) {
        if (isValidResult) {
            // The profile is stored on the host before bindUserInfo is called.
            host.userInfo = resultJson.getData(UserInfo.class);
            host.bindUserInfo();
        } else {
            SocialApi.showToastResource(host.activityContext, R.string.hint_error_get_data, 0);
        }
    }

    @Override
    public boolean verifyResult(BaseResultJson resultJson, Object data) {
        return resultJson.status == 0;
    }

    @Override
    public boolean verifyInput(String rawInput, Object param) {
        // Returns the host's destroyed flag to the caller.
        return host.destroyed;
    }
}
