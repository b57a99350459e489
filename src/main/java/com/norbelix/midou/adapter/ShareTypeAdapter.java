/*
 * Binds ShareType categories into full-width picture tiles with a name and a description over a
 * background layout. The list only grows, through appendItems. getView stores a ShareTypeHolder in
 * each row's tag and, on every bind, sizes the image and the back layout to the same box so the
 * text and the picture line up.
 */
package com.norbelix.midou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbelix.midou.R;
import com.norbelix.midou.entitys.ShareType;
import com.norbelix.midou.util.AppConstants;
import com.norbelix.midou.util.StringUtils;

import java.util.LinkedList;
import java.util.List;

public class ShareTypeAdapter extends BaseAdapter {
	private com.norbelix.midou.util.image.ImageLoader imageLoader;
	private Context context;
	private LinkedList items;

	/**
	 * The view argument is unused.
	 */
	public ShareTypeAdapter(Context context, View view,
			com.norbelix.midou.util.image.ImageLoader imageLoader) {
		this.context = context;
		this.items = new LinkedList();
		this.imageLoader = imageLoader;
	}

	public void appendItems(List newItems) {
		this.items.addAll(newItems);
	}

	public int getCount() {
		return this.items.size();
	}

	public Object getItem(int position) {
		return this.items.get(position);
	}

	/**
	 * Every row reports id 0.
	 */
	public long getItemId(int position) {
		return 0L;
	}

	public View getView(int position, View v, ViewGroup parent) {
		ShareType info = (ShareType) this.items.get(position);
		if (v == null) {
			v = LayoutInflater.from(this.context).inflate(
					R.layout.information_type_item, null);
			ShareTypeHolder holder = new ShareTypeHolder();
			holder.typeImage = (ImageView) v.findViewById(R.id.typeImage);
			holder.typeName = ((TextView) v.findViewById(R.id.typeName));
			holder.description = ((TextView) v.findViewById(R.id.description));
			holder.backLayout = ((LinearLayout) v.findViewById(R.id.backLayout));
			v.setTag(holder);
		}
		ShareTypeHolder holder = (ShareTypeHolder) v.getTag();

		// The image and the back layout get the same scaleSize height and the screen width,
		// reapplied on each bind.
		holder.typeImage.getLayoutParams().height = StringUtils.scaleSize(this.context, 720.0F, 320);
		holder.typeImage.getLayoutParams().width = AppConstants.screenWidth;
		holder.typeImage.setScaleType(ImageView.ScaleType.FIT_XY);
		holder.backLayout.getLayoutParams().height = StringUtils.scaleSize(this.context, 720.0F, 320);
		holder.backLayout.getLayoutParams().width = AppConstants.screenWidth;
		holder.typeName.setText(info.getName()==null?"":info.getName());
		holder.description.setText(info.getDescription()==null ? "" : info.getDescription());

		// An empty or missing URL shows the recommend_back drawable, replacing any image left on a
		// recycled tile.
		if (!StringUtils.isEmpty(info.getImage()))
			this.imageLoader.displayImage(info.getImage(), holder.typeImage);
		else {
			holder.typeImage.setImageResource(R.drawable.recommend_back);
		}
		return v;
	}
}
