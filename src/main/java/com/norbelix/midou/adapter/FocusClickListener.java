/*
 * Follow button handler: a logged-out user is sent to login. Otherwise it disables the button and
 * asks SocialApi to follow the entry's user, with FocusResultCallback handling the outcome.
 */
package com.norbelix.midou.adapter;

import android.view.View;

import com.norbelix.midou.activitys.LoginActivity;
import com.norbelix.midou.entitys.Attention;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.SocialApi;

class FocusClickListener implements View.OnClickListener {
	final AttentionListAdapter adapter;
	final Attention attention;
	View button;

	FocusClickListener(AttentionListAdapter adapter, Attention attention) {
		this.adapter = adapter;
		this.attention = attention;
	}

	@Override
	public void onClick(View view) {
		if (!SocialApi.isLoggedIn()) {
			LoginActivity.start(adapter.context);
		} else {
			// Stored before the request is made so FocusResultCallback can re-enable this button.
			button = view;
			view.setEnabled(false);
			SocialApi.focusUser(
					adapter.context,
					AppState.currentUser.userId,
					attention.getUserId() + "", "1",
					new FocusResultCallback(this));
		}
	}
}
