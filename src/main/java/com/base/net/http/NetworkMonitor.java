/*
 * Reports whether the device has a connected active network, through one shared instance that
 * holds the application context.
 */
package com.base.net.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * @Description: 网络状态
 */
public class NetworkMonitor
{
	private static NetworkMonitor instance;

	private final Context context;

	private NetworkMonitor(Context context)
	{
		this.context=context.getApplicationContext();
	}

	public static synchronized NetworkMonitor getInstance(Context context)
	{
		// Only the first caller's context is kept; later calls ignore their argument.
		if(instance==null)
		{
			instance=new NetworkMonitor(context);
		}
		return instance;
	}

	public boolean isConnected()
	{
		ConnectivityManager cm=(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info=cm==null?null:cm.getActiveNetworkInfo();
		// No connectivity service or no active network counts as not connected.
		return info!=null&&info.isConnected();
	}
}
