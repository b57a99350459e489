/*
 * Deletes the file at the given path, then has the activity rebuild its picture list so the
 * removed image no longer appears.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.adapter.PictureDeleteListener;
import com.norbelix.midou.util.StringUtils;

/**
 * 删除列表中的图片
 *
 */
class UploadResultListener implements PictureDeleteListener {
	
	final CameraSixPhotoAndUpload activity;
	
	UploadResultListener(CameraSixPhotoAndUpload l){
		this.activity = l;
	}
	
	/**
	 * 删除图片列表中的图片
	 */
	@Override
	public void deletePicture(final String deletePath) {
		StringUtils.deleteFile(deletePath);
		activity.refreshPictureList();		
	}

}
