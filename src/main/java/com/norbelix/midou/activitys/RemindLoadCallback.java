/*
 * Loads the main screen's remind data. All the work is in verifyResult, which parses the payload
 * into activity.remind, or sets it to null when there is no data. onResult does nothing.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.entitys.Remind;
import com.norbelix.midou.util.ResultCallback;

class RemindLoadCallback implements ResultCallback {
    final MainActivity activity;

    RemindLoadCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(BaseResultJson resultJson, boolean verifiedObject, Object attachment) {
    }

    @Override
    public boolean verifyResult(BaseResultJson resultJson, Object o) {
        try {
            if (resultJson.data != null) {
                activity.remind = resultJson.getData(Remind.class);
            } else {
                activity.remind = null;
            }
        } catch (Exception e) {
            // A parse failure returns false and leaves activity.remind unchanged; otherwise
            // success is status 0.
            return false;
        }
        return resultJson.status == 0;
    }

    @Override
    public boolean verifyInput(String s, Object o) {
        return false;
    }
}
