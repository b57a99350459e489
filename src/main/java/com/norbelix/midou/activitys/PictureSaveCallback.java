/*
 * Hands each JPEG to a SavePictureTask so the file is written off the UI thread, then restarts the
 * preview, which stops after a capture.
 */
package com.norbelix.midou.activitys;

import android.hardware.Camera;

class PictureSaveCallback implements Camera.PictureCallback
{
	final SurfaceViewCamera owner;
	PictureSaveCallback(SurfaceViewCamera cameraView)
	{
		owner=cameraView;
	}
	
	@Override
	public void onPictureTaken(byte[] data,Camera camera)
	{
		new SavePictureTask(owner).execute(new byte[][]{data});
		camera.startPreview();
	}
}
