/*
 * Supplies rows for an adapter-backed view, one image per AdInfo, loaded by URL through the shared
 * ImageLoader at a fixed height. Items only grow by appending, and the caller must call
 * notifyDataSetChanged after addItems for attached views to refresh.
 */
package com.norbelix.midou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.norbelix.midou.R;
import com.norbelix.midou.entitys.AdInfo;
import com.norbelix.midou.util.StringUtils;
import com.norbelix.midou.util.image.ImageLoader;

import java.util.LinkedList;
import java.util.List;

public class AdHeaderAdapter extends BaseAdapter {

	private Context context;
	private LinkedList<AdInfo> items;
	private ImageLoader imageLoader;
	private int headHeight;

	public AdHeaderAdapter(Context context, View view,
			ImageLoader imageLoader, int headHeight) {
		this.context = context;
		// Starts empty, so getCount stays 0 until addItems is called.
		this.items = new LinkedList<AdInfo>();
		this.imageLoader = imageLoader;
		this.headHeight = headHeight;
	}

	public void addItems(List<AdInfo> items) {
		this.items.addAll(items);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Positions index straight into the LinkedList, so an out-of-range position throws
		// IndexOutOfBoundsException.
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		AdInfo adInfo = items.get(position);
		
		// Inflation and the height and scale setup happen only for a new row; a recycled row keeps
		// them and reuses the holder stored in its tag.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.ad_head_item,null);
			ImageHolder holder = new ImageHolder();
			holder.image = (ImageView) view.findViewById(R.id.ad);
			holder.image.getLayoutParams().height = headHeight;
			holder.image.setScaleType(ImageView.ScaleType.FIT_XY);
			view.setTag(holder);
		}
		ImageHolder holder = (ImageHolder) view.getTag();
		// An empty image URL clears the drawable so a recycled row does not keep showing the
		// previous ad's picture.
		if (!StringUtils.isEmpty(adInfo.getImage()))
			imageLoader.display(adInfo.getImage(), holder.image);
		else
			holder.image.setImageDrawable(null);
		return view;
	}
}
