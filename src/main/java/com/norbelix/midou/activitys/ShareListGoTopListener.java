/*
 * Shows and hides ShareList's go-to-top dialog. The dialog is created on first show and reused
 * after that; onHide does nothing if it was never created.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.dialog.GoToTopDialog;
import com.norbelix.midou.widgets.GoTopListener;

class ShareListGoTopListener implements GoTopListener {
	final ShareList shareList;

	ShareListGoTopListener(ShareList list) {
		shareList = list;
	}

	@Override
	public void onShow() {
		if (shareList.shareLoader == null) {
			shareList.shareLoader = new GoToTopDialog(shareList.context);
		}
		// The list itself is passed to the dialog on every show.
		shareList.shareLoader.show(shareList);
	}

	@Override
	public void onHide() {
		if (shareList.shareLoader != null) {
			shareList.shareLoader.dismiss();
		}
	}
}
