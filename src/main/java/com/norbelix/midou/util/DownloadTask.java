/*
 * Runs downloadApk on a worker thread. Any exception becomes message 2, which shows an error
 * toast, and the progress dialog is dismissed in both cases.
 */
package com.norbelix.midou.util;

class DownloadTask implements Runnable
{
	
	DownloadTask(final AppUpdater updater, final String url)
	{
		this.updater = updater;
		this.url = url;
	}
	
	@Override
	public void run()
	{
		try
		{
			this.updater.downloadApk(url);
		}
		catch (Exception e)
		{
			this.updater.handler.sendEmptyMessage(2);
		}
		this.updater.progressDialog.dismiss();
	}
	
	private final AppUpdater updater;
	private final String url;
}
