/*
 * Applies a follow request started by FollowClickListener2 to shared state, the row's model and
 * the button.
 */
package com.norbelix.midou.adapter;

import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.LifecycleListener;

class FollowCallback2 implements LifecycleListener {

	final FollowClickListener2 parent;

	FollowCallback2(FollowClickListener2 parent) {
		this.parent = parent;
	}

	@Override
	public void start() {
		// start adds one to the current user's focus count and one to the followed user's fans
		// count. It then marks the row followed and re-binds the list, which swaps in the followed
		// button.
		AppState.currentUser.focusSum += 1;
		parent.attention.setFansSum(parent.attention.getFansSum()+1);
		parent.attention.setIsFocus(1);
		parent.adapter.notifyDataSetChanged();
	}

	@Override
	public void stop() {
		// stop re-enables the view that the click listener stored and disabled.
		parent.button.setEnabled(true);
	}
}
