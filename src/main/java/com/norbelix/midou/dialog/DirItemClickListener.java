/*
 * Passes the tapped folder, looked up in the popup's items by position, to the popup's
 * DirSelectListener; with no listener set the tap is ignored, and in neither case is the popup
 * dismissed here.
 */
package com.norbelix.midou.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.norbelix.midou.entitys.ImageFolder;

class DirItemClickListener implements AdapterView.OnItemClickListener {
	final DirPopupWindow popup;

	DirItemClickListener(DirPopupWindow popup) {
		this.popup = popup;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (popup.listener != null) {
			// 把选中的目录抛出去
			popup.listener.onFolderSelected((ImageFolder) popup.items
					.get(position));
		}
	}
}
