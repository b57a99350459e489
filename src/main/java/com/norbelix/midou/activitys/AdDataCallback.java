/*
 * Handles the ad-list response for CompetitionAwardActivity. verifyResult parses a successful
 * response into the activity's adDataList. onResult, for type 1, adds that list to the gallery
 * adapter and calls addPointViews with the gallery's item count and pointLayout.
 */
package com.norbelix.midou.activitys;

import com.alibaba.fastjson.JSON;
import com.norbelix.midou.entitys.AdInfo;
import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.util.ResultCallback;

class AdDataCallback implements ResultCallback {
	
	final CompetitionAwardActivity activity;
	
	final int type;
	
	AdDataCallback(CompetitionAwardActivity l,int type){
		this.activity = l;
		this.type = type;
	}

	@Override
	public void onResult(BaseResultJson result, boolean errorType,
			Object extra) {
		if (errorType && activity.adDataList != null
				&& activity.adDataList.size() > 0) {
			switch (type) {
			case 1:
				activity.galleryAdapter.addItems(activity.adDataList);
				activity.galleryAdapter.notifyDataSetChanged();
				activity.addPointViews(activity.galleryAdapter.getCount(),
						activity.pointLayout);
				break;
			}
		}
	}

	@Override
	public boolean verifyResult(BaseResultJson result, Object extra) {
		// A failed status or missing data leaves adDataList as it was, so onResult can still work
		// with the previous list.
		if (result.status == 0 && result.data != null) {
			activity.adDataList = JSON.parseArray(result.data, AdInfo.class);
		}
		return result.status == 0;
	}

	@Override
	public boolean verifyInput(String url, Object extra) {
		return activity.destroyed2;
	}

}
