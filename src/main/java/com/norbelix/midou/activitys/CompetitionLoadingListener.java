package com.norbelix.midou.activitys;

import com.norbelix.midou.dialog.GoToTopDialog;
import com.norbelix.midou.widgets.GoTopListener;

class CompetitionLoadingListener implements GoTopListener {
	
	final CompetitionAwardActivity activity;
	
	CompetitionLoadingListener(CompetitionAwardActivity l){
		this.activity = l;
	}

	@Override
	public void onShow() {
		// The dialog is created on first show and reused afterwards. onHide does nothing
		// until it exists.
		if (activity.dataLoader == null) {
			activity.dataLoader = new GoToTopDialog(activity.context);
		}
		activity.dataLoader.show(activity);
	}

	@Override
	public void onHide() {
		if (activity.dataLoader != null) {
			activity.dataLoader.dismiss();
		}
	}

}
