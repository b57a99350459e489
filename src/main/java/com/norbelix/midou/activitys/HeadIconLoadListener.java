/*
 * Receives a loaded head-icon bitmap for the institution edit screen. A null bitmap is ignored.
 * Otherwise the bitmap is recycled when activity.destroyed2 is set, or shown in headIconView when
 * it is clear.
 */
package com.norbelix.midou.activitys;

import android.graphics.Bitmap;

import com.norbelix.midou.util.ImageLoadListener;

class HeadIconLoadListener implements ImageLoadListener {
	final InstitutionEditinforActivity activity;
	
	HeadIconLoadListener(InstitutionEditinforActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onLoaded(String url, Bitmap bmp) {
		if (bmp == null) {
			return;
		}

		if (activity.destroyed2) {
			bmp.recycle();
		} else {
			activity.headIconView.setImageBitmap(bmp);
		}
	}

	@Override
	public boolean shouldLoad(String url) {
		return activity.destroyed2;
	}
}
