/*
 * Player listener that starts the voice animation on NamingActivityWorksDetail when playback
 * starts and stops it when playback stops. It acts only while descriptionMode is 2; mode 1 and any
 * other value do nothing.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.util.audio.PlayerListener2;

class PlaybackAnimListener implements PlayerListener2 {
	final NamingActivityWorksDetail	activity;
	
	PlaybackAnimListener(NamingActivityWorksDetail	activity) {
			this.activity = activity;
		}

	@Override
	public void onPlayStop() {
			if (activity.descriptionMode ==1){
				
			} else if (activity.descriptionMode ==2) {
				activity.stopVoiceAnim();
			}
		}

	@Override
	public void onPlayStart() {
			if (activity.descriptionMode ==1){
				
			} else if (activity.descriptionMode ==2) {
				activity.startVoiceAnim();
			}
		}
}
