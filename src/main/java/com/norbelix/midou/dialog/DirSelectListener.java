/*
 * Receives the folder picked in DirPopupWindow's list.
 */
package com.norbelix.midou.dialog;

import com.norbelix.midou.entitys.ImageFolder;

public interface DirSelectListener {
	public void onFolderSelected(ImageFolder folder);
}
