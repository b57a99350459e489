/*
 * Opens a new GiftSearchDialog on each click and wires it so its selection goes to the activity's
 * searchListener.
 */
package com.norbelix.midou.activitys;

import android.view.View;

import com.norbelix.midou.dialog.GiftSearchDialog;

class GiftListShareClickListener implements View.OnClickListener {

	final GiftListActivity activity;

	GiftListShareClickListener(final GiftListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		GiftSearchDialog dialog = new GiftSearchDialog(activity.context);
		dialog.setListener(activity.searchListener);
		dialog.show();
	}

}
