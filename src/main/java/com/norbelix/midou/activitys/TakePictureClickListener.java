/*
 * Starts a capture on the owning camera view whenever the bound view is clicked.
 */
package com.norbelix.midou.activitys;

import android.view.View;

class TakePictureClickListener implements View.OnClickListener
{
	final SurfaceViewCamera owner;
	TakePictureClickListener(SurfaceViewCamera camera)
	{
		owner=camera;
	}
	
	@Override
	public void onClick(View view)
	{
		owner.takePicture();
	}
}
