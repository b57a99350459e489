/*
 * Scans the device's JPEG and PNG images through MediaStore and fills SelectImageActivity's state.
 * That state covers all paths, the first path, one ImageFolder per directory with its image count,
 * a running total and the directory holding the most images. When the scan ends, it posts to
 * uiHandler so SelectImageHandler can show the images and the folder popup.
 */
package com.norbelix.midou.activitys;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.norbelix.midou.entitys.ImageFolder;

import java.io.File;

/**
 * <pre>
 *     图片扫描线程
 *      
 * </pre>
 */
class ImageScanRunnable implements Runnable {
	final SelectImageActivity activity;

	ImageScanRunnable(SelectImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		ContentResolver mContentResolver = activity.getContentResolver();
		// The query has no DESC, so it sorts ascending by modification time. firstImagePath
		// therefore ends up as the least recently modified image.
		Cursor mCursor = mContentResolver.query(mImageUri, null,
				MediaStore.Images.Media.MIME_TYPE + "=? or "
						+ MediaStore.Images.Media.MIME_TYPE + "=?", new String[] {
						"image/jpeg", "image/png" }, MediaStore.Images.Media.DATE_MODIFIED);
		try {
		while (mCursor.moveToNext()) {
			String imagePath = mCursor.getString(mCursor
					.getColumnIndex(MediaStore.Images.Media.DATA));
			activity.allImages.add(imagePath);
			if (activity.firstImagePath == null) {
				activity.firstImagePath = imagePath;
			}
			File parentFile = new File(imagePath).getParentFile();
			if (parentFile == null) {
				continue;
			}
			String dirPath = parentFile.getAbsolutePath();
			// selectedSet holds directories already seen. Each directory yields one ImageFolder,
			// whose first image is the first cursor row from that directory.
			if (activity.selectedSet.contains(dirPath)) {
				continue;
			} else {
				activity.selectedSet.add(dirPath);
			}
			ImageFolder imageFolder = new ImageFolder();
			imageFolder.setDir(dirPath);
			imageFolder.setFirstImagePath(imagePath);
			// The count comes from listing the directory through ImageFileFilter, not from cursor
			// rows. If list returns null, the folder is skipped, and because it is already in
			// selectedSet it is never added.
			String[] fileNames = parentFile.list(new ImageFileFilter(this));
			if (fileNames == null) {
				continue;
			}
			int selectedCount = fileNames.length;
			activity.totalImages += selectedCount;
			imageFolder.setCount(selectedCount);
			activity.folderList.add(imageFolder);

			// Only a strictly larger count replaces currentDir. If two directories tie, the one
			// seen first stays.
			if (selectedCount > activity.selectedCount) {
				activity.selectedCount = selectedCount;
				activity.currentDir = parentFile;
			}

		}
		} finally {
			mCursor.close();
		}
		// The set is only needed to de-duplicate directories during the scan, so it is dropped
		// before the UI is told.
		activity.selectedSet = null;
		activity.uiHandler.sendEmptyMessage(0x110);
	}
}
