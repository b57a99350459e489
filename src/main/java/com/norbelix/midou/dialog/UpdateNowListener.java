/*
 * Handles the update-now tap by passing the APK URL to the download listener and then closing the
 * update dialog.
 */
package com.norbelix.midou.dialog;

import android.view.View;

import com.norbelix.midou.util.DownloadRequestListener;

class UpdateNowListener implements View.OnClickListener {
	final String apkUrl;
	final DownloadRequestListener listener;
	final UpdateDialog owner;

	UpdateNowListener(UpdateDialog owner, DownloadRequestListener listener, String apkUrl) {
		this.owner = owner;
		this.listener = listener;
		this.apkUrl = apkUrl;
	}

	@Override
	public void onClick(View v) {
		// Without a listener the tap does nothing and the prompt stays open.
		if (this.listener != null) {
			this.listener.onDownloadRequested(this.apkUrl);
			this.owner.dialog.dismiss();
		}
	}
}
