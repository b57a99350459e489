/*
 * Responds to the message ImageScanRunnable posts when a scan ends. It ignores the message's what
 * value, dismisses the loading dialog, then shows all images and builds the folder popup from the
 * scanned lists.
 */
package com.norbelix.midou.activitys;

import android.os.Handler;
import android.os.Message;

/**
 * <pre>
 *     图片扫描句柄
 *      
 * </pre>
 */
class SelectImageHandler extends Handler {
	final SelectImageActivity activity;

	SelectImageHandler(SelectImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.loadingDialog.dismiss();
		activity.showAllImages();
		activity.buildFolderPopup();
	}
}
