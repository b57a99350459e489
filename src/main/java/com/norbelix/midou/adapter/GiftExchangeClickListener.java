/*
 * Handles a tap for one staged gift. Without a login it opens the login screen; otherwise it opens
 * the exchange list for that gift's id, turned into a string, using the owning adapter's context.
 */
package com.norbelix.midou.adapter;

import android.view.View;

import com.norbelix.midou.activitys.GiftExchangeListActivity;
import com.norbelix.midou.activitys.LoginActivity;
import com.norbelix.midou.entitys.GiftByStagesInfo;
import com.norbelix.midou.util.SocialApi;

class GiftExchangeClickListener implements View.OnClickListener {
	
	final GiftStagingAdapter parent;
	final GiftByStagesInfo gift;
	
	GiftExchangeClickListener(GiftStagingAdapter parent,
			GiftByStagesInfo gift) {
		this.parent = parent;
		this.gift = gift;
	}
	
	@Override
	public void onClick(View view) {
		if (!SocialApi.isLoggedIn()) {
			LoginActivity.start(parent.context);
		} else {
			GiftExchangeListActivity.start(parent.context, gift.getId() + "");
		}
	}
}
