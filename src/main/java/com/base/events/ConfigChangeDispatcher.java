/*
 * Forwards each configuration change to every object in the static listeners list, in insertion
 * order; each element must be a ConfigListener.
 */
package com.base.events;

import android.content.res.Configuration;

import java.util.ArrayList;

/**
 * @Description: 配置改变通知分发
 *
 */
public class ConfigChangeDispatcher
{	
	public static ArrayList listeners=new ArrayList();
	
    public static void dispatch(Configuration newConfig)
    {
    	for(Object object:listeners)
    	{
    		((ConfigListener)object).onConfigChanged(newConfig);
    	}
    }
}
