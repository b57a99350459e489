/*
 * Binds MyCollectInfo entries into the same information row layout that InformationAdapter uses,
 * filling it field by field in the same way. Items are added with appendItems or prependItems and
 * dropped with clear or removeAt, and the caller refreshes the list. A MyCollectHolder in each
 * row's tag spares repeated view lookups.
 */
package com.norbelix.midou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbelix.midou.R;
import com.norbelix.midou.entitys.MyCollectInfo;
import com.norbelix.midou.util.AppConstants;
import com.norbelix.midou.util.StringUtils;

import java.util.LinkedList;
import java.util.List;

public class MyCollectAdapter2 extends BaseAdapter {
	private com.norbelix.midou.util.image.ImageLoader imageLoader;
	private Context context;
	private LinkedList items;

	public MyCollectAdapter2(Context context, View view,
			com.norbelix.midou.util.image.ImageLoader imageLoader) {
		this.context = context;
		this.items = new LinkedList();
		this.imageLoader = imageLoader;
	}

	public void clear() {
		this.items.clear();
	}

	/**
	 * Removes by index and shifts later items up by one; an index outside 0 to size minus 1 throws
	 * IndexOutOfBoundsException.
	 */
	public void removeAt(int position){
		this.items.remove(position);
	}

	public void appendItems(List newItems) {
		this.items.addAll(newItems);
	}

	/**
	 * Walking backwards keeps the batch in its original order: [A, B] prepended to [C] gives [A,
	 * B, C].
	 */
	public void prependItems(List newItems) {
		for (int i = newItems.size() - 1; i >= 0; --i)
			this.items.addFirst(newItems.get(i));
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
		MyCollectInfo info = (MyCollectInfo) this.items.get(position);
		if (v == null) {
			v = LayoutInflater.from(this.context).inflate(
					R.layout.information_list_item, null);
			MyCollectHolder holder = new MyCollectHolder();
			holder.titleImage = (ImageView) v.findViewById(R.id.titleImage);
			holder.summary = ((TextView) v.findViewById(R.id.summary));
			holder.title = ((TextView) v.findViewById(R.id.title));
			holder.viewCount = ((TextView) v.findViewById(R.id.viewCount));
			holder.praiseNum = (TextView) v.findViewById(R.id.prasie_num);
			holder.author = (TextView) v.findViewById(R.id.author);
			holder.type = (TextView) v.findViewById(R.id.type);
			v.setTag(holder);
		}
		MyCollectHolder holder = (MyCollectHolder) v.getTag();

		// The banner box is reapplied on each bind: the height from StringUtils.scaleSize, the
		// width from the screen width, with FIT_XY stretching the picture to fill it.
		holder.titleImage.getLayoutParams().height = StringUtils.scaleSize(this.context, 720.0F, 300);
		holder.titleImage.getLayoutParams().width = AppConstants.screenWidth;
		holder.titleImage.setScaleType(ImageView.ScaleType.FIT_XY);
		// An empty or missing URL shows the launcher icon.
		if (!StringUtils.isEmpty(info.getImage()))
			this.imageLoader.displayImage(info.getImage(), holder.titleImage);
		else {
			holder.titleImage.setImageResource(R.drawable.ic_launcher);
		}
		holder.title
				.setText(info.getTitle() == null ? "" : info.getTitle());
		holder.summary.setText(info.getSummary() == null ? "" : info.getSummary());
		// A null view count shows "0".
		holder.viewCount.setText(info.getPageView() == null ? "0" : info.getPageView() + "");
		holder.praiseNum.setText(info.getOkTimes() + "");
		holder.type.setText(info.getTypeName() == null ? "" : info.getTypeName());
		// The publisher label prefix stays even when the author is null.
		holder.author.setText(info.getAuthor() == null ? "发布者:" : "发布者:"+info.getAuthor());
		return v;
	}
}
