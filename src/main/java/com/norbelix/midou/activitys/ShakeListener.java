package com.norbelix.midou.activitys;

/**
 * 手机晃动监听器。
 */
public interface ShakeListener {
	/**
	 * 检测到手机晃动消息。
	 */
	public void onShake();
}
