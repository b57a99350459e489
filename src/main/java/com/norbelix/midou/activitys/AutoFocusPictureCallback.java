/*
 * Takes a picture once autofocus ends, whether or not focus succeeded, passing only the JPEG
 * callback held by the camera view.
 */
package com.norbelix.midou.activitys;

import android.hardware.Camera;

class AutoFocusPictureCallback implements Camera.AutoFocusCallback
{
	final SurfaceViewCamera owner;
	AutoFocusPictureCallback(SurfaceViewCamera cameraView)
	{
		owner=cameraView;
	}
	
	@Override
	public void onAutoFocus(boolean success,Camera camera)
	{
		camera.takePicture(null,null,null,owner.pictureCallback);
	}
}
