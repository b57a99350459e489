package com.norbelix.midou.activitys;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts the picture files of a folder: the JPEG and PNG images that the album scan lists.
 */
class ImageFileFilter implements FilenameFilter {

	ImageFileFilter(Object owner) {
	}

	@Override
	public boolean accept(File dir, String filename) {
		return filename.endsWith(".jpg") || filename.endsWith(".jpeg")
				|| filename.endsWith(".png");
	}
}
