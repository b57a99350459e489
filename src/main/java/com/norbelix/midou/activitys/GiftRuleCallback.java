/*
 * Loads the header of a gift batch for the gift list: verifyResult stores the parsed
 * GiftByStagesInfo on the activity for a status-0 reply, and onResult copies its status, title,
 * rule and big image onto the screen.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.entitys.GiftByStagesInfo;
import com.norbelix.midou.util.ResultCallback;
import com.norbelix.midou.util.StringUtils;

class GiftRuleCallback implements ResultCallback {

	final GiftListActivity activity;

	GiftRuleCallback(final GiftListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(BaseResultJson json, boolean success, Object tag) {
		if (success) {
			// Opened by batch id (an ad), the batch's status and title come with the header.
			activity.status = activity.stagesInfo.getStatus();
			// The adapter's list type follows the batch status, so the items are redrawn after it
			// changes.
			activity.giftAdapter.setListType(activity.status);
			activity.giftAdapter.notifyDataSetChanged();
			activity.shareTitle = activity.stagesInfo.getTitle();
			// An empty rule text or image URL leaves the current view content untouched.
			if (!StringUtils.isEmpty(activity.stagesInfo.getRule())) {
				activity.rulesText.setText(activity.stagesInfo.getRule());
			}
			if (!StringUtils.isEmpty(activity.stagesInfo.getBigImage())) {
				activity.imageLoader.display(activity.stagesInfo.getBigImage(),
						activity.headerImage);
			}
		}
	}

	@Override
	public boolean verifyInput(String methodName, Object tag) {
		return activity.destroyed3;
	}

	@Override
	public boolean verifyResult(BaseResultJson json, Object tag) {
		if (json.status == 0) {
			activity.stagesInfo = json.getData(GiftByStagesInfo.class);
		}
		return json.status == 0;
	}

}
