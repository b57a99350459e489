/*
 * Handles the reply for an audio work's detail: verifyResult parses the data into a
 * WorksDetailInfo held on the activity, and onResult asks the activity to show it.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.entitys.WorksDetailInfo;
import com.norbelix.midou.util.ResultCallback;

class AudioDetailCallback implements ResultCallback {

    final AudioDetailActivity activity;

    AudioDetailCallback(final AudioDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(BaseResultJson json, boolean success, Object tag) {
        // Runs whatever the success flag says, and showDetail works from the worksDetail field
        // that verifyResult fills.
        activity.showDetail();
    }

    @Override
    public boolean verifyInput(String methodName, Object tag) {
        return activity.destroyed2;
    }

	@Override
	public boolean verifyResult(BaseResultJson json, Object tag) {
		try {
			// Parsing happens before the status check, so a nonzero-status reply still replaces
			// worksDetail, while a parse failure returns false.
			activity.worksDetail = json.getData(WorksDetailInfo.class);
		} catch(Exception e) {
			return false;
		}
		
		return json.status == 0;
	}

}
