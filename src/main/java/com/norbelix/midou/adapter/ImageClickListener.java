/*
 * Toggles one picture's selection in its ImageSelectAdapter when the image is tapped. It keeps the
 * adapter's shared selectedPaths list, the tick icon and the tint in step. A new selection is
 * refused with a toast once maxSelect paths are already held.
 */
package com.norbelix.midou.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.norbelix.midou.R;
import com.norbelix.midou.util.SocialApi;

class ImageClickListener implements View.OnClickListener {
	final ImageSelectAdapter adapter;
	final String path;
	final ImageView selectIcon;
	final ImageView image;

	ImageClickListener(ImageSelectAdapter adapter, String path, ImageView selectIcon, ImageView image) {
		this.adapter = adapter;
		this.path = path;
		this.selectIcon = selectIcon;
		this.image = image;
	}

	@Override
	public void onClick(View v) {
		if (adapter.selectedPaths.contains(path)) {
			adapter.selectedPaths.remove(path);
			selectIcon.setImageResource(R.drawable.picture_unselected);
			image.setColorFilter(null);
		} else {
			// With maxSelect still 0, this test fails for every picture.
			if (adapter.selectedPaths.size() < adapter.maxSelect) {
				adapter.selectedPaths.add(path);
				selectIcon.setImageResource(R.drawable.picture_selected);
				image.setColorFilter(Color.parseColor("#77000000"));
			} else {
				SocialApi.showToastTextDuration(adapter.context2,"你最多只能选择"+adapter.maxSelect+"张照片",0);
			}
		}

		// Runs after every tap, including a refused one, so the listener can receive an unchanged
		// list.
		if (adapter.listener != null)
			adapter.listener.onImagesChanged(adapter.selectedPaths);
	}
}
