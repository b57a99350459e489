/*
 * Click handler for the side menu's back entry: it dismisses the shared DialogHelper dialog and,
 * when finishAfterClick is set, also finishes the given activity.
 */
package com.norbelix.midou.dialog;

import android.app.Activity;
import android.view.View;

final class DialogDismissListener implements View.OnClickListener {
	
	final boolean finishAfterClick;
	final Activity activity;

	DialogDismissListener(boolean finishAfterClick, Activity activity) {
		this.finishAfterClick = finishAfterClick;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		DialogHelper.dialog.dismiss();
		if (finishAfterClick) {
			activity.finish();
		}
	}
}
