/*
 * Accepts only file names starting with "cache_", ignoring the directory argument.
 */
package com.norbelix.midou.util;

import java.io.File;
import java.io.FilenameFilter;

final class CacheFileFilter implements FilenameFilter {

	public boolean accept(File file, String filename) {
		return (filename.startsWith("cache_"));
	}

}
