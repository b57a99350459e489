/*
 * Callback for the first ad gallery's request. verifyResult stores the parsed ads in
 * HomeFragment.topAds, and onResult appends them to adAdapter and builds its indicator dots.
 */
package com.norbelix.midou.activitys;

import com.alibaba.fastjson.JSON;
import com.norbelix.midou.entitys.AdInfo;
import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.util.ResultCallback;

class AdListCallback2 implements ResultCallback {
	final HomeFragment home;
	
	AdListCallback2(HomeFragment home) {
		this.home = home;
	}
	
	@Override
	public boolean verifyResult(BaseResultJson result, Object flag) {
		// Parses on success with data; a success without data clears topAds, otherwise it keeps its previous list.
		if (result.status == 0 && result.data != null) {
			home.topAds = JSON.parseArray(result.data, AdInfo.class);
		} else if (result.status == 0) {
			home.topAds = null;
		}
		return result.status == 0;
	}

	@Override
	public void onResult(BaseResultJson result, boolean valid, Object flag) {
		// addItems appends to whatever the adapter already holds. Dots are then added for the
		// adapter's full count, so with 3 ads now in the adapter, 3 dots are added to
		// adPointLayout.
		if (valid && home.topAds != null && home.topAds.size() > 0) {
			home.adAdapter.addItems(home.topAds);
			home.adAdapter.notifyDataSetChanged();
			home.addPoints(home.adAdapter.getCount(), home.adPointLayout);
		}
	}

	@Override
	public boolean verifyInput(String input, Object flag) {
		return home.destroyed;
	}
}
