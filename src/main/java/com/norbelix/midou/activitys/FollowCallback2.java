/*
 * Hooks around a follow request: start raises the current user's focusSum, shows the author's fans
 * count plus one and relabels the button; stop re-enables the button.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.R;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.LifecycleListener;

class FollowCallback2 implements LifecycleListener {

	final AuthorDetailActivity activity;

	FollowCallback2(AuthorDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void start() {
		AppState.currentUser.focusSum = AppState.currentUser.focusSum + 1;
		// getFansSum must parse as an integer, or parseInt throws.
		activity.fansView.setText((Integer.parseInt(activity.authorInfo
				.getFansSum()) + 1) + "");
		activity.attentionButton.setText(R.string.already_attentionbtn);
	}

	@Override
	public void stop() {
		activity.attentionButton.setEnabled(true);
	}
}
