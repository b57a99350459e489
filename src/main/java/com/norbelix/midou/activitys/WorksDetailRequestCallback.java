/*
 * Loads the works detail for NamingActivityWorksDetail. verifyResult stores the parsed
 * WorksDetailInfo in worksInfo and succeeds only on status 0.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.entitys.WorksDetailInfo;
import com.norbelix.midou.util.ResultCallback;

class WorksDetailRequestCallback implements ResultCallback {
	final NamingActivityWorksDetail	activity;
	
	WorksDetailRequestCallback(NamingActivityWorksDetail	activity) {
			this.activity = activity;
		}

	@Override
	public void onResult( BaseResultJson json, boolean ok, Object object) {
			// fillData runs whether or not the reply succeeded, so it sees whatever worksInfo
			// holds, which after a parse error is the earlier value.
			activity.fillData();
		}

	@Override
	public boolean verifyResult( BaseResultJson json, Object object) {
			try {
				activity.worksInfo = json.getData(WorksDetailInfo.class);
			} catch (Exception e) {
				return false;
			}
	
			return json.status == 0;
		}

	@Override
	public boolean verifyInput(String cacheValue, Object object) {
			return activity.destroyed2;
		}
}
