package com.norbelix.midou.dialog;

import android.view.View;

/**
 * Closes the update dialog without downloading anything.
 */
class UpdateLaterListener implements View.OnClickListener {
	final UpdateDialog owner;

	UpdateLaterListener(UpdateDialog paramUpdateDialog) {
		this.owner = paramUpdateDialog;
	}

	@Override
	public void onClick(View paramView) {
		owner.dialog.dismiss();

	}
}
