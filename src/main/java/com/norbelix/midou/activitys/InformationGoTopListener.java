/*
 * Shows and hides the go-to-top dialog for the information screen. The GoToTopDialog is created on
 * first show and kept in activity.pageHelper, so later calls reuse it. A hide before any show does
 * nothing.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.dialog.GoToTopDialog;
import com.norbelix.midou.widgets.GoTopListener;

class InformationGoTopListener implements GoTopListener {
	final InformationPithyActivity activity;
	
	InformationGoTopListener(InformationPithyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onShow() {
		if (activity.pageHelper == null) {
			activity.pageHelper = new GoToTopDialog(activity.context);
		}
		activity.pageHelper.show(activity);
	}

	@Override
	public void onHide() {
		if (activity.pageHelper != null) {
			activity.pageHelper.dismiss();
		}
	}
}
