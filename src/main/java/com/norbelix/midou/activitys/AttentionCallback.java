/*
 * Reacts to a follow action on the institution home screen. start raises the current user's
 * focusSum, adds one to the fan count shown in fansView and restyles the attention button as
 * already followed. stop turns the button back on.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.R;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.LifecycleListener;

class AttentionCallback implements LifecycleListener {
	final InstitutionHomeActivity activity;
	
	AttentionCallback(InstitutionHomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void start() {
		AppState.currentUser.focusSum = AppState.currentUser.focusSum+1;
		// The new count comes from the label's own text, so "12" is shown as "13".
		int fansNum = Integer.parseInt(activity.fansView.getText().toString())+1;
		activity.fansView.setText(fansNum+"");
		activity.attentionButton.setText(R.string.already_attentionbtn);
		activity.attentionButton.setBackgroundResource(R.drawable.gray_colo_corners3);
	}

	@Override
	public void stop() {
		activity.attentionButton.setEnabled(true);
	}
}
