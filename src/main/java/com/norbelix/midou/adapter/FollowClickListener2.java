/*
 * Handles a tap on a row's follow button. A logged-out user is sent to login; otherwise a follow
 * request goes to SocialApi with a FollowCallback2 that updates the row.
 */
package com.norbelix.midou.adapter;

import android.view.View;

import com.norbelix.midou.activitys.LoginActivity;
import com.norbelix.midou.entitys.Attention;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.SocialApi;

class FollowClickListener2 implements View.OnClickListener {

	final AttentionAdapter adapter;
	final Attention attention;
	/**
	 * Set on click and read by FollowCallback2.stop, so the same view that was disabled is enabled
	 * again.
	 */
	View button;

	FollowClickListener2(AttentionAdapter adapter, Attention attention) {
		this.adapter = adapter;
		this.attention = attention;
	}

	@Override
	public void onClick(View v) {
		if (!SocialApi.isLoggedIn()) {
			LoginActivity.start(adapter.context);
		} else {
			// Disables the tapped follow button while the
			// request runs.
			button = v;
			v.setEnabled(false);
			// Sends the current user's id, the target's id as a string and "1".
			SocialApi.focusUser(adapter.context, AppState.currentUser.userId, attention.getUserId()+"", "1",
					new FollowCallback2(this));
		}
	}
}
