package com.norbelix.midou.activitys;

/**
 * ShareItemActionHandler implements this and uses voicePath as the playback URL.
 */
public interface OnShareListener {
	/**
	 * 分享回调
	 */
	public void onShare(String voiceTitle, String voicePath);
}
