/*
 * Handles the server reply to a request to collect a work shown by NamingActivityWorksDetail.
 * verifyResult accepts only status 0, and onResult sets the activity's collect icon and collected
 * flag or shows a toast. verifyInput always returns false.
 */
package com.norbelix.midou.activitys;

import android.widget.Toast;

import com.norbelix.midou.R;
import com.norbelix.midou.util.ResultCallback;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.entitys.BaseResultJson;

class NamingCollectCallback implements ResultCallback {
	final NamingActivityWorksDetail	activity;
	
	NamingCollectCallback(NamingActivityWorksDetail	activity) {
			this.activity = activity;
		}

	/**
	 * Branches on json.status itself and ignores ok, so a null json throws here.
	 */
	@Override
	public void onResult( BaseResultJson json, boolean ok, Object object) {
			// Success marks the work collected. Error 9 only shows a toast and leaves collected as
			// it was. Any other failure resets collected to false.
			if (json.status == 0) {
				// Only success swaps the icon. The failure branches never change it back.
				activity.collectIcon.setImageResource(R.drawable.collected);
				activity.collected = true;
			} else if (json.status == 1 && json.error == 9) {
				SocialApi.showToastResource(activity.context, R.string.hint_alread_collented, Toast.LENGTH_SHORT);
			} else {
				SocialApi.showToastResource(activity.context, R.string.hint_collected_error, Toast.LENGTH_SHORT);
				activity.collected = false;
			}
		}

	@Override
	public boolean verifyResult( BaseResultJson json, Object object) {
			return json.status == 0;
		}

	@Override
	public boolean verifyInput(String cacheValue, Object object) {
			// Returning false makes no cached value count as a valid result for this request.
			return false;
		}
}
