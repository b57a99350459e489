/*
 * Callback for the home screen's activity-list request. verifyResult parses the response into
 * HomeFragment.namingActivities, and onResult moves that list into namingAdapter, so the two calls
 * share state through that fragment field.
 */
package com.norbelix.midou.activitys;

import com.alibaba.fastjson.JSON;
import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.entitys.NamingActivity;
import com.norbelix.midou.util.ResultCallback;

class ActivityListCallback implements ResultCallback {
	final HomeFragment home;
	
	ActivityListCallback(HomeFragment home) {
		this.home = home;
	}
	
	@Override
	public boolean verifyResult(BaseResultJson result, Object flag) {
		// Parsing runs whatever the status is. A parse exception makes the result invalid, and
		// null data sets the list to null.
		try {
			if (result.data != null) {
				home.namingActivities = JSON.parseArray(result.data, NamingActivity.class);
			} else {
				home.namingActivities = null;
			}
		} catch (Exception e) {
			return false;
		}
		return result.status == 0;
	}

	@Override
	public void onResult(BaseResultJson result, boolean valid, Object flag) {
		// An empty or null list leaves the adapter's current items in place.
		if (valid && home.namingActivities != null && home.namingActivities.size() > 0) {
			home.namingAdapter.clear();
			home.namingAdapter.addItemsToFront(home.namingActivities);
			home.namingAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public boolean verifyInput(String input, Object flag) {
		return home.destroyed;
	}
}
