/*
 * Shows one full-width image per GiftBigImageInfo, sizing each row from the item's own width and
 * height before the ImageLoader fetches its URL. Items are only appended, and callers call
 * notifyDataSetChanged after addItems to redraw.
 */
package com.norbelix.midou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.norbelix.midou.R;
import com.norbelix.midou.entitys.GiftBigImageInfo;
import com.norbelix.midou.util.AppConstants;
import com.norbelix.midou.util.StringUtils;
import com.norbelix.midou.util.image.ImageLoader;
import com.norbelix.midou.widgets.ScaleImageView;

import java.util.LinkedList;
import java.util.List;

public class GiftImageAdapter extends BaseAdapter {

	private Context context;
	private LinkedList<GiftBigImageInfo> items;
	private ImageLoader imageLoader;

	public GiftImageAdapter(Context context, View view,
							ImageLoader imageLoader) {
		this.context = context;
		this.items = new LinkedList<GiftBigImageInfo>();
		this.imageLoader = imageLoader;
	}

	public void addItems(List<GiftBigImageInfo> items) {
		this.items.addAll(items);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		GiftBigImageInfo image = items.get(position);
		// Only a new row is inflated and given a holder; recycled rows reuse the holder in their
		// tag.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.gift_image_item, null);
			GiftImageHolder holder = new GiftImageHolder();
			holder.image = (ScaleImageView) view.findViewById(R.id.giftImage);
			view.setTag(holder);
		}
		GiftImageHolder holder = (GiftImageHolder) view.getTag();

		// Width and height are reset on every bind, not only at inflation, because a recycled view
		// still carries the previous item's size.
		holder.image.setImageWidth(AppConstants.screenWidth);
		// Height comes from this item's own width and height through StringUtils.scaleSize.
		holder.image.setImageHeight(StringUtils.scaleSize(context,
				image.getWidth(), image.getHeight()));

		// An empty URL clears the drawable so a recycled row does not show an earlier image.
		if (!StringUtils.isEmpty(image.getUrl()))
			imageLoader.display(image.getUrl(), holder.image);
		else
			holder.image.setImageDrawable(null);
		return view;
	}
}
