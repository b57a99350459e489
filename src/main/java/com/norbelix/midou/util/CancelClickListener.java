/*
 * Cancel button for the download dialog: it clears the updater's downloading flag, which stops the
 * copy and the install, then closes the dialog.
 */
package com.norbelix.midou.util;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener
{
	
	CancelClickListener(final AppUpdater updater)
	{
		this.updater = updater;
	}
	
	@Override
	public void onClick(final DialogInterface dialog, final int which)
	{
		
		this.updater.downloading = false;
		dialog.dismiss();
		
	}
	
	private final AppUpdater updater;
	
}
