/*
 * Callback that takes the URL of an update package to download; AppUpdater hands one to its update
 * dialog.
 */
package com.norbelix.midou.util;

public interface DownloadRequestListener
{
	
	void onDownloadRequested(String url);
}
