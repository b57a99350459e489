/*
 * Callback that MediaMountReceiver invokes with the new mounted state.
 */
package com.base.events;

/**
 * @Description: 存储器挂载状态监听接口
 *
 */
public interface MountListener
{
	public void onMountChanged(boolean mounted);
}
