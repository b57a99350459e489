package com.norbelix.midou.activitys;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Locale;

/**
 * Accepts the picture files of a folder: the JPEG and PNG images that the album scan lists.
 */
class ImageFileFilter implements FilenameFilter {

	ImageFileFilter(Object owner) {
	}

	@Override
	public boolean accept(File dir, String filename) {
		String name = filename.toLowerCase(Locale.ROOT);
		return name.endsWith(".jpg") || name.endsWith(".jpeg")
				|| name.endsWith(".png");
	}
}
