/*
 * Writes captured JPEG bytes to midoutmp.jpg in external storage on a background thread, replacing
 * the previous capture.
 */
package com.norbelix.midou.activitys;

import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

class SavePictureTask extends AsyncTask
{
	final SurfaceViewCamera owner;

	SavePictureTask(SurfaceViewCamera cameraView)
	{
		owner=cameraView;
	}

	protected String savePicture(byte[]... data)
	{
        // photoFile is set before writing, so it holds the path even when the write fails; errors
        // are only printed.
        owner.photoFile = new File(Environment.getExternalStorageDirectory() + "/midoutmp.jpg");

		try
		{
            FileOutputStream fos = new FileOutputStream(owner.photoFile.getPath());
			try
			{
				fos.write(data[0]);
			}
			finally
			{
				fos.close();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return null;
	}

	@Override
	protected Object doInBackground(Object[] params)
	{
		// PictureSaveCallback passes a byte[][], so params[0] is the JPEG array, which the varargs
		// call wraps again as data[0].
		return savePicture((byte[]) params[0]);
	}
}
