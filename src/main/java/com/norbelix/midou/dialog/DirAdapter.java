/*
 * List adapter for the folder popup that shows each ImageFolder's name, its first image and its
 * image count with the 张 suffix.
 */
package com.norbelix.midou.dialog;

import android.content.Context;

import com.norbelix.midou.R;
import com.norbelix.midou.adapter.CommonViewHolder;
import com.norbelix.midou.adapter.GenericAdapter;
import com.norbelix.midou.entitys.ImageFolder;

import java.util.List;

class DirAdapter extends GenericAdapter {
	final DirPopupWindow popup;

	DirAdapter(DirPopupWindow popup, Context context, List data, int layoutId) {
		super(context, data, layoutId);
		this.popup = popup;
	}

	@Override
	public void bindView(CommonViewHolder holder, Object item) {
		// Every item must be an ImageFolder, or the cast throws.
		bindFolder(holder, (ImageFolder) item);
	}
	
	public void bindFolder(CommonViewHolder holder, ImageFolder folder) {
		holder.setText2(R.id.id_dir_item_name, folder.getName());
		holder.loadImage(R.id.id_dir_item_image, folder.getFirstImagePath());
		// E.g. a folder count of 12 shows as 12张.
		holder.setText2(R.id.id_dir_item_count, folder.getCount()+ "张");
	}

}
