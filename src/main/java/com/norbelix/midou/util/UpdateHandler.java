/*
 * Applies download reports on the handler's thread. Message 1 writes the current percent into the
 * dialog title and the progress bar, message 2 shows an error toast, and other codes are ignored.
 */
package com.norbelix.midou.util;

import android.os.Handler;
import android.os.Message;

import com.norbelix.midou.R;

class UpdateHandler extends Handler
{
	
	UpdateHandler(final AppUpdater updater)
	{
		this.updater = updater;
	}
	
	@Override
	public void handleMessage(final Message msg)
	{
		
		final int what = msg.what;
		
		switch (what)
		{
			case 1:
				// progress is read when the message is handled, so the value shown may be newer
				// than the one that sent it.
				this.updater.progressDialog.setTitle("进度"
						+ this.updater.progress + "%");
				this.updater.progressBar.setProgress(this.updater.progress);
				break;
			case 2:
				SocialApi.showToastResource(this.updater.context,
						R.string.hint_update_error, 0);
				break;
			default:
				break;
		}
	}
	
	private final AppUpdater updater;
	
}
