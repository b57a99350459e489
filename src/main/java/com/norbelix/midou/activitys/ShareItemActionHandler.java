/*
 * Plays a shared voice item in the one player dialog held on ShareList. The first call creates it,
 * shows it with the title and URL, and starts playback; while it exists, later calls only switch
 * the track.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.dialog.VoicePlayerDialog;

class ShareItemActionHandler implements OnShareListener {
	final ShareList shareList;

	ShareItemActionHandler(ShareList list) {
		shareList = list;
	}

	@Override
	public void onShare(String voiceTitle, String voiceUrl) {
		if (shareList.progressDialog == null) {
			// ShareItemCloseHandler nulls this field, so the next share after a close builds a new
			// dialog.
			shareList.progressDialog = VoicePlayerDialog.getInstance(
					shareList.context, shareList.refreshCallback);
			shareList.progressDialog.show(voiceTitle, voiceUrl);
			shareList.progressDialog.startPlayback();
		} else {
			shareList.progressDialog.switchTrack(voiceTitle, voiceUrl);
		}
	}
}
