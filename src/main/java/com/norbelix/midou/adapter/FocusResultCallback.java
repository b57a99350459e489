/*
 * Updates local state for a follow request: start raises the user's follow count and the entry's
 * fan count, marks the entry as followed and refreshes the list, and stop re-enables the button.
 */
package com.norbelix.midou.adapter;

import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.LifecycleListener;

class FocusResultCallback implements LifecycleListener {
	final FocusClickListener parent;

	FocusResultCallback(FocusClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void start() {
		AppState.currentUser.focusSum = AppState.currentUser.focusSum + 1;
		parent.attention.setFansSum(parent.attention.getFansSum() + 1);
		parent.attention.setIsFocus(1);
		parent.adapter.notifyDataSetChanged();
	}

	@Override
	public void stop() {
		parent.button.setEnabled(true);
	}
}
