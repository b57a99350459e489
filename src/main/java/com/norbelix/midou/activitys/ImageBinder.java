/*
 * View binder for the activity's SimpleAdapter that puts Drawable values straight into ImageViews;
 * returning false for anything else leaves SimpleAdapter's default binding in place.
 */
package com.norbelix.midou.activitys;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

class ImageBinder implements SimpleAdapter.ViewBinder {

	final CameraFourAndUpload activity;

	ImageBinder(CameraFourAndUpload cameraFourAndUpload) {
		this.activity = cameraFourAndUpload;
	}

	@Override
	public boolean setViewValue(View v, Object data, String textRepresentation) {
		if ((v instanceof ImageView) && (data instanceof Drawable)) {
			ImageView iv = (ImageView) v;
			iv.setImageDrawable((Drawable) data);
			return true;
		}
		return false;
	}
}
