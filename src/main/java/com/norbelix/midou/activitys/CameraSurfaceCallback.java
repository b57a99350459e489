/*
 * Ties the shared owner.camera to the preview surface's lifecycle: creation opens the camera and
 * attaches the preview, a size change configures and starts the preview, and destruction stops and
 * releases it. Later callbacks return early when camera is null, as after a failed attach.
 */
package com.norbelix.midou.activitys;

import android.content.res.Configuration;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.IOException;

class CameraSurfaceCallback implements android.view.SurfaceHolder.Callback
{
	final SurfaceViewCamera owner;
	CameraSurfaceCallback(SurfaceViewCamera cameraView)
	{
		owner=cameraView;
	}
	
	@Override
	public void surfaceChanged(SurfaceHolder holder,int format,int width,int height)
	{
		Log.i("cam_debug","====surfaceChanged");
		if (owner.camera == null)
		{
			return;
		}

		Camera.Parameters params = owner.camera.getParameters();

		if (owner.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE)
		{
			params.set("orientation","portrait");
		}
		else
		{
			params.set("orientation","landscape");
		}

		// Pictures are JPEG at quality 50, and the preview is always rotated 90 degrees whatever
		// the orientation parameter says.
		params.setPictureFormat(ImageFormat.JPEG);
		params.setJpegQuality(50);
		owner.camera.setDisplayOrientation(90);
		owner.camera.setParameters(params);
		owner.camera.startPreview();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder)
	{
		Log.i("cam_debug","surfaceCallback====");
		owner.camera = Camera.open();

		try
		{
			owner.camera.setPreviewDisplay(holder);
		}
		catch (IOException e)
		{
			Log.e("cam_debug","setPreviewDisplay failed",e);
			// Releasing here frees the device so it is not held open with no preview surface.
			owner.camera.release();
			owner.camera = null;
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
	{
		Log.i("cam_debug","====surfaceDestroyed");
		if (owner.camera == null)
		{
			return;
		}
		owner.camera.stopPreview();
		owner.camera.release();
		owner.camera = null;
	}
}
