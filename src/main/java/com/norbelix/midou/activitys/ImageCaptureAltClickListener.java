/*
 * Opens the system camera with request code 3. It first sets usesCamera and creates
 * activity.cameraFile, so the photo is written to that file through EXTRA_OUTPUT and the result
 * handler can find it there.
 */
package com.norbelix.midou.activitys;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.norbelix.midou.util.StringUtils;

class ImageCaptureAltClickListener implements View.OnClickListener {
	final InstitutionEditinforActivity activity;
	
	ImageCaptureAltClickListener(InstitutionEditinforActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.usesCamera = true;
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		activity.cameraFile = StringUtils.getOutputMediaFile(3);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(activity.cameraFile));
		activity.startActivityForResult(intent, 3);
	}
}
