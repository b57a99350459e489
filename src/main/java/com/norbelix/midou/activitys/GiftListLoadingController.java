package com.norbelix.midou.activitys;

import com.norbelix.midou.dialog.GoToTopDialog;
import com.norbelix.midou.widgets.PopupToggleListener;

class GiftListLoadingController implements PopupToggleListener {

	final GiftListActivity activity;

	GiftListLoadingController(final GiftListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onShowPopup() {
		// Created on the first show and reused afterwards.
		if (activity.filterPanel == null)
			activity.filterPanel = new GoToTopDialog(activity.context);
		activity.filterPanel.show(activity);
	}

	@Override
	public void onHidePopup() {
		// Does nothing if the panel was never shown.
		if (activity.filterPanel != null)
			activity.filterPanel.dismiss();
	}

}
