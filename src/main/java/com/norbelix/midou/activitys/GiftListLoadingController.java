/*
 * Shows and hides a GoToTopDialog on the activity's GoTopListener events, creating it on the first
 * show and keeping it in the activity's filterPanel field for reuse.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.dialog.GoToTopDialog;
import com.norbelix.midou.widgets.GoTopListener;

class GiftListLoadingController implements GoTopListener {

	final GiftListActivity activity;

	GiftListLoadingController(final GiftListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onShow() {
		if (activity.filterPanel == null)
			activity.filterPanel = new GoToTopDialog(activity.context);
		activity.filterPanel.show(activity);
	}

	@Override
	public void onHide() {
		// If onShow never ran, there is no dialog to dismiss.
		if (activity.filterPanel != null)
			activity.filterPanel.dismiss();
	}

}
