/*
 * Relays the picture-source choice for one page: it records in owner.useCamera whether the camera
 * was chosen, then starts gallery picking or camera capture for the stored page.
 */
package com.norbelix.midou.activitys;

class AttestationRetryCallback implements com.norbelix.midou.dialog.PictureSelectListener
{
	final TeacherAttestationActivity owner;
	final int page;
	AttestationRetryCallback(TeacherAttestationActivity activity,int page)
	{
		owner=activity;
		this.page=page;
	}
	
	@Override
	public void onLocalPhoto()
	{
		owner.useCamera = false;
		owner.pickFromGallery(page);
	}

	@Override
	public void onCameraPhoto()
	{
		owner.useCamera = true;
		owner.captureFromCamera(page);
	}
}
