/*
 * Callback for the second ad gallery's request. verifyResult stores the parsed ads in
 * HomeFragment.secondTopAds, and onResult appends them to secondAdAdapter and adds dots to
 * secondAdPointLayout.
 */
package com.norbelix.midou.activitys;

import com.alibaba.fastjson.JSON;
import com.norbelix.midou.entitys.AdInfo;
import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.util.ResultCallback;

class SecondAdListCallback implements ResultCallback {
	final HomeFragment home;
	
	SecondAdListCallback(HomeFragment home) {
		this.home = home;
	}
	
	@Override
	public boolean verifyResult(BaseResultJson result, Object flag) {
		// Parses on success with data; a success without data clears secondTopAds, otherwise it keeps its previous list.
		if (result.status == 0 && result.data != null) {
			home.secondTopAds = JSON.parseArray(result.data, AdInfo.class);
		} else if (result.status == 0) {
			home.secondTopAds = null;
		}
		return result.status == 0;
	}

	@Override
	public void onResult(BaseResultJson result, boolean valid, Object flag) {
		// Dots are added for the adapter's whole count after appending, so with 2 ads in the
		// adapter, 2 dots go in.
		if (valid && home.secondTopAds != null && home.secondTopAds.size() > 0) {
			home.secondAdAdapter.addItems(home.secondTopAds);
			home.secondAdAdapter.notifyDataSetChanged();
			home.addPoints(home.secondAdAdapter.getCount(), home.secondAdPointLayout);
		}
	}

	@Override
	public boolean verifyInput(String input, Object flag) {
		// Returns the fragment's destroyed flag; the input string is not read.
		return home.destroyed;
	}
}
