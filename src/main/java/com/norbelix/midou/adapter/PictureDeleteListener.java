/*
 * Receives the path of a picture whose delete control was tapped.
 */
package com.norbelix.midou.adapter;

public interface PictureDeleteListener {
	public void deletePicture(String path);
}
