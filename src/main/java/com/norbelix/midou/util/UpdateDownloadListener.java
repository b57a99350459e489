/*
 * Forwards the update dialog's download request to AppUpdater.showDownloadDialog, which ignores a
 * null URL.
 */
package com.norbelix.midou.util;

class UpdateDownloadListener implements DownloadRequestListener
{
	
	UpdateDownloadListener(final AppUpdater updater)
	{
		this.updater = updater;
	}
	
	@Override
	public void onDownloadRequested(final String url)
	{
		
		this.updater.showDownloadDialog(url);
		
	}
	
	private final AppUpdater updater;
	
}
