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
		// Each long press builds a new dialog in itemDialog, using saveImageCallback as its
		// callback.
		activity.itemDialog = new ConfirmDialog(activity.context,
				R.layout.alert_dialog);
		activity.itemDialog.setCallback(activity.saveImageCallback);
		activity.itemDialog.setMessage(R.string.hint_save_image);
		activity.itemDialog.show();

		// Returning false leaves the long press unconsumed.
		return false;
	}
}
