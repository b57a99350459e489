/*
 * Tracks whether external storage is mounted and tells registered MountListener objects when a
 * broadcast changes it. The static mounted flag starts from the live storage state at class load,
 * while isMounted queries that state afresh on each call.
 */
package com.base.events;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import java.util.ArrayList;

/**
 * 
 * @Description: 外置存储器SD卡挂载事件处理
 *
 */
public class MediaMountReceiver extends BroadcastReceiver
{
	public static boolean mounted=true;
	
	private static ArrayList listeners=new ArrayList();
	
	static
	{
		mounted=Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	/**
	 * 添加监听器
	 */
	public static void addListener(MountListener listener)
	{
		listeners.add(listener);
	}
	
	/**
	 * 触发监听器
	 */
	public static void notifyListeners(boolean state)
	{
		for(Object mountListener:listeners)
		{
			((MountListener)mountListener).onMountChanged(state);
		}
	}
	
	/**
	 * 外部存储器活动状态是否正常
	 * @return
	 */
	public static boolean isMounted()
	{
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}
	
	@Override
	public void onReceive(Context context, Intent intent) 
	{
		String action=intent.getAction();
		// Only unmount and media-scanner-start actions change the flag; any other action is
		// ignored.
		if(action.equals(Intent.ACTION_MEDIA_UNMOUNTED))
		{
			mounted=false;
			notifyListeners(mounted);
		}
		else if(action.equals(Intent.ACTION_MEDIA_SCANNER_STARTED))
		{
			mounted=true;
			notifyListeners(mounted);
		}
	}
}
