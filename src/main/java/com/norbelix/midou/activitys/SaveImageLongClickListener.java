package com.norbelix.midou.activitys;

import android.view.View;

import com.norbelix.midou.R;
import com.norbelix.midou.dialog.ConfirmDialog;

// 保存图片监听器
class SaveImageLongClickListener implements View.OnLongClickListener {
	final NamingActivityWorksDetail	activity;

	SaveImageLongClickListener(NamingActivityWorksDetail	activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		// Each long press builds a new dialog in loadingDialog, using shareListener as its
		// callback.
		activity.loadingDialog = new ConfirmDialog(activity.context,
				R.layout.alert_dialog);
		activity.loadingDialog.setCallback(activity.shareListener);
		activity.loadingDialog.setMessage(R.string.hint_save_image);
		activity.loadingDialog.show();

		// Returning false leaves the long press unconsumed.
		return false;
	}
}
