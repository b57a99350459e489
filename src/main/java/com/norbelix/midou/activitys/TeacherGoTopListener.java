/*
 * Shows and hides the go-to-top dialog for the teacher list. It creates the dialog on first show
 * and stores it in the same sharePopup field that the information list's listener uses.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.dialog.GoToTopDialog;
import com.norbelix.midou.widgets.GoTopListener;

class TeacherGoTopListener implements GoTopListener {
	@Override
	public void onShow() {
		if (fragment.sharePopup == null) {
			fragment.sharePopup = new GoToTopDialog(fragment.context);
		}

		fragment.sharePopup.show(fragment);
	}

	@Override
	public void onHide() {
		if (fragment.sharePopup != null) {
			fragment.sharePopup.dismiss();
		}
	}
	
	final InformationFragment fragment;
	
	TeacherGoTopListener(InformationFragment fragment2)
	{
	    this.fragment = fragment2;
	}
}
