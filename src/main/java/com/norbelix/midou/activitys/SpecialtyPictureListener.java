/*
 * Deletes the picture file at the given path, then has the owning activity reload its saved
 * pictures.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.util.StringUtils;

class SpecialtyPictureListener implements com.norbelix.midou.adapter.PictureDeleteListener
{
	final TeacherAttestationActivity owner;
	SpecialtyPictureListener(TeacherAttestationActivity activity)
	{
		owner=activity;
	}
	
	@Override
	public void deletePicture(String path)
	{
		StringUtils.deleteFile(path);

		// The reload runs only after the file is deleted.
		owner.loadSavedPictures();
	}
}
