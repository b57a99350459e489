/*
 * Confirm-dialog callback for saving an image. OK calls the activity's saveImage without
 * dismissing the dialog, and cancel dismisses itemDialog.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.dialog.ConfirmDialogCallback;

// 保存图片对话框回调
class SaveImageDialogCallback implements ConfirmDialogCallback {
	final NamingActivityWorksDetail	activity;

	SaveImageDialogCallback(	NamingActivityWorksDetail	activity) {
		this.activity = activity;
	}

	@Override
	public void onOk() {
		activity.saveImage();
	}

	@Override
	public void onCancel() {
		activity.itemDialog.dismiss();
	}
}
