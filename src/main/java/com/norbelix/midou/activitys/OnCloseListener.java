package com.norbelix.midou.activitys;

/**
 * ShareItemCloseHandler implements this to release the shared player dialog.
 */
public interface OnCloseListener {
	/**
	 * 关闭回调
	 */
	public void onClose();
}
