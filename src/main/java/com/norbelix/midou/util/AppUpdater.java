/*
 * Checks the server for a newer app version and, when asked, downloads the package on a background
 * thread while a dialog shows progress, then opens the file with an install intent. checkVersion
 * posts the installed version name, and CheckVersionCallback decides whether to show the update
 * dialog. That dialog's listener calls showDownloadDialog, which starts a DownloadTask running
 * downloadApk. The helper classes share these fields: the worker thread writes progress and reads
 * downloading, the cancel button clears downloading, and UpdateHandler reads progress,
 * progressDialog and progressBar. showDownloadDialog must run before downloadApk, because the task
 * and the handler use the dialog and the bar it creates.
 */
package com.norbelix.midou.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.norbelix.midou.dialog.UpdateDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class AppUpdater
{
	
	/**
	 * Set while a download runs. Clearing it from another thread, as the cancel button does, stops
	 * the copy loop after its current buffer and skips the install.
	 */
	boolean downloading = false;
	AlertDialog progressDialog;
	/**
	 * Last reported percentage, 0 to 100. The download thread writes it and UpdateHandler reads it
	 * on message 1.
	 */
	int progress = 0;
	Context context;
	DownloadRequestListener listener;
	UpdateDialog updateApi;
	Handler handler;
	ProgressBar progressBar;
	
	public AppUpdater(Context context)
	{
		// The handler is built in the constructor, so it is tied to the looper of the constructing
		// thread, and progress messages from the worker thread are handled there.
		handler = new UpdateHandler(this);
		listener = new UpdateDownloadListener(this);
		this.context = context;
		updateApi = new UpdateDialog(context);
	}
	
	/**
	 * A null url does nothing. Otherwise it builds a horizontal bar scaled 0 to 100 inside a
	 * dialog whose single button cancels, and starts the download thread only after the dialog is
	 * shown.
	 */
	void showDownloadDialog(String url)
	{
		if (url != null)
		{
			progressBar = new ProgressBar(context, null,
					android.R.attr.progressBarStyleHorizontal);
			ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			progressBar.setLayoutParams(layoutParams);
			progressBar.setMax(100);
			progressBar.setProgress(0);
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle("更新中...");
			builder.setView(progressBar);
			builder.setPositiveButton("取消更新", new CancelClickListener(
					this));
			progressDialog = builder.create();
			progressDialog.show();
			
			new Thread(new DownloadTask(this, url)).start();
		}
	}
	
	/**
	 * Limits the optional update prompt to once every 7 days using the stored day. With no stored
	 * day the threshold is yesterday, so the first check passes. A true result stores the current
	 * time, so a stored day D gives threshold D plus 7, and a check 4 days after D returns false.
	 */
	final boolean shouldCheckUpdate()
	{
		Date now = new Date();
		Date checkDay = new Date();
		String date = PreferenceUtil.getPreference(context,
				"midou", "updateDay");
		if (!StringUtils.isEmpty(date))
		{
			checkDay = StringUtils.parseDate(date);
			checkDay = StringUtils.addDate(checkDay, null, null, 7);
		}
		else
		{
			checkDay = StringUtils.addDate(checkDay, null, null, -1);
		}
		
		if (now.after(checkDay))
		{
			String nowString = StringUtils.formatDate(now);
			PreferenceUtil.setPreference(context, "midou",
					"updateDay", nowString);
			return true;
		}
		else
		{
			return false;
		}
		
	}
	
	/**
	 * Streams the body of a 200 response into app.apk under the transient directory, overwriting
	 * any earlier file; any other status does nothing. An IOException from connecting or reading
	 * reaches DownloadTask, which shows an error toast.
	 */
	final void downloadApk(String url) throws IOException
	{
		downloading = true;
		
		HttpURLConnection conn = null;
		
		URL s_url = new URL(url);
		conn = (HttpURLConnection) s_url.openConnection();
		InputStream is = null;
		FileOutputStream fos = null;
		try
		{
		
		if (conn.getResponseCode() == HttpURLConnection.HTTP_OK)
		{
			is = conn.getInputStream();
			
			byte[] buf = new byte[8192];
			int len;
			
			File fileDir = new File(AppConstants.transientDir);
			if (!fileDir.isDirectory())
			{
				fileDir.mkdirs();
			}
			
			File file = new File(AppConstants.transientDir + "app.apk");
			
			if (!file.exists())
			{
				file.createNewFile();
			}
			
			fos = new FileOutputStream(file);
			
			// The content length is -1 when the server omits it, and the total > 0 test below then
			// skips progress messages instead of dividing by zero.
			long total = conn.getContentLength();
			long down = 0;
			
			len = is.read(buf);
			progress = 0;
			while (len != -1 && downloading)
			{
				fos.write(buf, 0, len);
				down += len;
				len = is.read(buf);
				
				// A message is sent only when the integer percent changes. With total 1,000,000,
				// the first 8192 bytes give 0 and send nothing; after 16384 bytes the percent is 1
				// and one message goes out.
				if (total > 0 && down * 100 / total != progress)
				{
					progress = (int) (down * 100 / total);
					handler.sendEmptyMessage(1);
				}
			}
			is.close();
			fos.close();
			
			// A cancel during the copy leaves downloading false, so the partial file is not
			// opened.
			if (downloading)
			{
				try
				{
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setDataAndType(Uri.fromFile(new File(file.getPath())),
							"application/vnd.android.package-archive");
					
					context.startActivity(intent);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
		}
		finally
		{
			// An exception can skip the closes above, so the streams are closed again here. Errors
			// from a second close are ignored, and the connection is released afterwards.
			if (fos != null)
			{
				try
				{
					fos.close();
				}
				catch (IOException e)
				{
				}
			}
			if (is != null)
			{
				try
				{
					is.close();
				}
				catch (IOException e)
				{
				}
			}
			conn.disconnect();
		}
		downloading = false;
	}
	
	/**
	 * Reads the installed version name, which stays empty if the package lookup fails, and posts
	 * it to checkVersion.shtml. showToast marks a user-started check, which bypasses the weekly
	 * limit and reports when no update is found.
	 */
	public void checkVersion(final boolean showToast)
	{
		String packageName = context.getPackageName();
		String versionName = "";
		try
		{
			versionName = context.getPackageManager().getPackageInfo(
					packageName, 0).versionName;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}
		
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("version", "" + versionName));
		HttpRequestHelper.postRequest(context, "checkVersion.shtml", params,
				new CheckVersionCallback(this, showToast));
		
	}
	
}
