/*
 * Shows or hides the fragment's go-to-top dialog as the list asks, creating the dialog on the
 * first show and reusing it after that.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.dialog.GoToTopDialog;
import com.norbelix.midou.widgets.GoTopListener;

class GoTopButtonListener implements GoTopListener {
		final CollectListFragment fragment;

		GoTopButtonListener(CollectListFragment fragment) {
			this.fragment = fragment;
		}

		public void onShow() {
			    if (this.fragment.goTopHelper == null) {
			      this.fragment.goTopHelper = new GoToTopDialog(this.fragment.context);
			    }
			    this.fragment.goTopHelper.show(this.fragment);
		}

		public void onHide() {
			// A hide before any show does nothing, since the dialog is created only in onShow.
			if (this.fragment.goTopHelper != null)
		      this.fragment.goTopHelper.dismiss();
		}
	}
