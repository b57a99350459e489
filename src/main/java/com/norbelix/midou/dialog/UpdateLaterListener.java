/*
 * Handles the update-later tap by closing the update dialog and nothing else.
 */
package com.norbelix.midou.dialog;

import android.view.View;

class UpdateLaterListener implements View.OnClickListener {
	final UpdateDialog owner;

	UpdateLaterListener(UpdateDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.dialog.dismiss();

	}
}
