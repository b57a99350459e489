/*
 * Binds Information articles to full-width banner rows with a title, summary, view and like
 * counts, a type and an author. The backing LinkedList is changed by appendItems, prependItems or
 * clear, and the caller must refresh the list afterwards. getView inflates a row once and caches
 * its views in an InformationHolder in the row's tag. On every bind it resizes the banner and
 * fills each text field, using an empty or default value when the source field is null.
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
import com.norbelix.midou.entitys.Information;
import com.norbelix.midou.util.AppConstants;
import com.norbelix.midou.util.StringUtils;
import com.norbelix.midou.widgets.XListView;

import java.util.LinkedList;
import java.util.List;

public class InformationAdapter extends BaseAdapter {
	private com.norbelix.midou.util.image.ImageLoader imageLoader;
	private Context context;
	private LinkedList items;

	/**
	 * The list view is not stored; only the context and the image loader are kept.
	 */
	public InformationAdapter(Context context, XListView listView,
			com.norbelix.midou.util.image.ImageLoader imageLoader) {
		this.context = context;
		this.items = new LinkedList();
		this.imageLoader = imageLoader;
	}

	public void clear() {
		this.items.clear();
	}

	public void appendItems(List newItems) {
		this.items.addAll(newItems);
	}

	/**
	 * Iterating from the last element keeps the batch's order: [A, B] prepended to [C] gives [A,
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
		Information info = (Information) this.items.get(position);
		if (v == null) {
			v = LayoutInflater.from(this.context).inflate(
					R.layout.information_list_item, null);
			InformationHolder holder = new InformationHolder();
			holder.titleImage = (ImageView) v.findViewById(R.id.titleImage);
			holder.summary = ((TextView) v.findViewById(R.id.summary));
			holder.title = ((TextView) v.findViewById(R.id.title));
			holder.viewCount = ((TextView) v.findViewById(R.id.viewCount));
			holder.praiseNum = (TextView) v.findViewById(R.id.prasie_num);
			holder.author = (TextView) v.findViewById(R.id.author);
			holder.type = (TextView) v.findViewById(R.id.type);
			v.setTag(holder);
		}
		InformationHolder holder = (InformationHolder) v.getTag();

		// The banner box is reset on every bind: its height comes from StringUtils.scaleSize, its
		// width is AppConstants.screenWidth, and FIT_XY stretches the picture to fill exactly that
		// box.
		holder.titleImage.getLayoutParams().height = StringUtils.scaleSize(this.context, 720.0F, 300);
		holder.titleImage.getLayoutParams().width = AppConstants.screenWidth;
		holder.titleImage.setScaleType(ImageView.ScaleType.FIT_XY);
		// An empty or missing URL shows the launcher icon instead.
		if (!StringUtils.isEmpty(info.getImage()))
			this.imageLoader.displayImage(info.getImage(), holder.titleImage);
		else {
			holder.titleImage.setImageResource(R.drawable.ic_launcher);
		}
		holder.title
				.setText(info.getTitle() == null ? "" : info.getTitle());
		holder.summary.setText(info.getSummary() == null ? "" : info.getSummary());
		// A null view count shows "0" rather than empty text.
		holder.viewCount.setText(info.getPageView() == null ? "0" : info.getPageView() + "");
		holder.praiseNum.setText(info.getOkTimes() + "");
		holder.type.setText(info.getTypeName() == null ? "" : info.getTypeName());
		// The publisher label prefix always shows, with nothing after it when the author is null.
		holder.author.setText(info.getAuthor() == null ? "发布者:" : "发布者:"+info.getAuthor());
		return v;
	}
}
