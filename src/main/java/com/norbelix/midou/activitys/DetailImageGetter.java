package com.norbelix.midou.activitys;

import android.graphics.drawable.Drawable;
import android.text.Html;

/**
 * Image getter for the competition detail's HTML text. No image of that text is fetched: null
 * lets Html show its default placeholder.
 */
class DetailImageGetter implements Html.ImageGetter {
	final NamingActivityDetail activity;

	DetailImageGetter(NamingActivityDetail activity) {
		this.activity = activity;
	}

	@Override
	public Drawable getDrawable(String source) {
		return null;
	}
}
