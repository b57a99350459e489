/*
 * Opens the system camera with request code 1. It first sets usesCamera and creates
 * activity.cameraFile, so the photo is written to that file through EXTRA_OUTPUT and the result
 * can be read from it.
 */
package com.norbelix.midou.activitys;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.norbelix.midou.util.StringUtils;

class ImageCaptureClickListener implements View.OnClickListener {
	final InstitutionEditinforActivity activity;
	
	ImageCaptureClickListener(InstitutionEditinforActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.usesCamera = true;
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		activity.cameraFile = StringUtils.getOutputMediaFile(3);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(activity.cameraFile));
		activity.startActivityForResult(intent, 1);
	}
}
