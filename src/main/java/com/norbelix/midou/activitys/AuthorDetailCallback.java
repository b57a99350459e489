/*
 * Handles the author-info request for the information list screen: verifyResult parses the
 * response into the activity's authorInfo, and onResult asks the activity to apply it, only on
 * success.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.entitys.AuthorInfo;
import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.util.ResultCallback;

class AuthorDetailCallback implements ResultCallback {
    final ThirdPartyInformationListActivity activity;

    AuthorDetailCallback(ThirdPartyInformationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(BaseResultJson result, boolean success, Object data) {
        if (success) this.activity.applyAuthorInfo();
    }

    @Override
    public boolean verifyResult(BaseResultJson json, Object input) {
        // A parse exception fails the result. A missing data field only sets authorInfo to null,
        // and success then depends on status being 0 alone.
        try {
            if (json.data != null)
                this.activity.authorInfo = json.getData(AuthorInfo.class);
            else {
                this.activity.authorInfo = null;
            }
        } catch (Exception e) {
            return false;
        }
        return json.status == 0;
    }

    @Override
    public boolean verifyInput(String param, Object input) {
        if (this.activity.destroyed2) {
            return true;
        }
        return false;
    }
}
