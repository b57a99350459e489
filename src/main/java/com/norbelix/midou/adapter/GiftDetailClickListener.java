/*
 * Handles a tap on a gift row's exchange button. Without a login it opens the login screen;
 * otherwise it starts the exchange for the bound gift using the adapter's context and source.
 */
package com.norbelix.midou.adapter;

import android.view.View;

import com.norbelix.midou.activitys.GiftDetailActivity;
import com.norbelix.midou.activitys.LoginActivity;
import com.norbelix.midou.entitys.GiftInfo;
import com.norbelix.midou.util.SocialApi;

class GiftDetailClickListener implements View.OnClickListener {
	
	final GiftListAdapter adapter;
	final GiftInfo gift;
	
	GiftDetailClickListener(GiftListAdapter adapter, GiftInfo gift) {
		this.adapter = adapter;
		this.gift = gift;
	}
	
	@Override
	public void onClick(View view) {
        if (!SocialApi.isLoggedIn()) {
            LoginActivity.start(adapter.context);
        } else {
            // The id and score become strings by concatenation, and source is read from the
            // adapter when the tap happens.
            GiftDetailActivity.exchangeGift(adapter.context, gift.getId() + "", "1", gift.getScore() + "", gift.getName(), adapter.source);
        }
	}
}
