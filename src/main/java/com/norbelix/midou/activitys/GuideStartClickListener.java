package com.norbelix.midou.activitys;

import android.content.Intent;
import android.view.View;

/**
 * The guide's start button: opens the main screen and closes the guide.
 */
class GuideStartClickListener implements View.OnClickListener {

	final GuideViewPagerActivity activity;

	GuideStartClickListener(GuideViewPagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, MainActivity.class));
		activity.finish();
	}
}
