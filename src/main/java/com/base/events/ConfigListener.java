/*
 * Callback that ConfigChangeDispatcher invokes with the new Configuration on each change.
 */
package com.base.events;

import android.content.res.Configuration;

/**
 * @Description: 配置改变通知接口
 * 
 * 如监听横竖屏切换
 *
 */
public interface ConfigListener
{
	public void onConfigChanged(Configuration newConfig);
}
