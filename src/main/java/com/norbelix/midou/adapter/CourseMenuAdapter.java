/*
 * Binds Course objects to compact menu rows that show an image, a title, a rating and two prices.
 * Items enter only through prependItems and leave only through clear. getView caches view lookups
 * in a CourseMenuHolder kept in each row's tag, so rows the list recycles skip findViewById.
 */
package com.norbelix.midou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.norbelix.midou.R;
import com.norbelix.midou.entitys.Course;
import com.norbelix.midou.util.StringUtils;
import com.norbelix.midou.widgets.ScaleImageView;

import java.util.LinkedList;
import java.util.List;

public class CourseMenuAdapter extends BaseAdapter {
	private com.norbelix.midou.util.image.ImageLoader imageLoader;
	private Context context;
	private LinkedList items;

	/**
	 * The view argument is unused; only the context and the image loader are kept.
	 */
	public CourseMenuAdapter(Context context, View view,
			com.norbelix.midou.util.image.ImageLoader imageLoader) {
		this.context = context;
		this.items = new LinkedList();
		this.imageLoader = imageLoader;
	}

	public void clear() {
		this.items.clear();
	}

	/**
	 * Iterating backwards keeps the batch in its given order at the head: [A, B] before [C] gives
	 * [A, B, C].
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
		Course course = (Course) this.items.get(position);
		if (v == null) {
			v = LayoutInflater.from(this.context).inflate(
					R.layout.menu_coures_item, null);
			CourseMenuHolder holder = new CourseMenuHolder();
			holder.projectIcon = (ScaleImageView) v.findViewById(R.id.projectIcon);
			holder.projectName = ((TextView) v.findViewById(R.id.projectName));
			holder.ratingBar = ((RatingBar) v.findViewById(R.id.ratingBar));
			holder.presentPrice = ((TextView) v.findViewById(R.id.PresentPrice));
			holder.originalPrice = ((TextView) v.findViewById(R.id.originalPrice));
			// Here the paint flag goes on the present-price view, applied once when the row is
			// inflated.
			holder.presentPrice.getPaint().setFlags(
					16);
			v.setTag(holder);
		}
		CourseMenuHolder holder = (CourseMenuHolder) v.getTag();
		holder.projectIcon.setImageWidth(1);
		holder.projectIcon.setImageHeight(1);
		holder.ratingBar.setRating(course.getRecommendScore());
		// An empty or missing URL shows the placeholder drawable instead, replacing any picture
		// left on a recycled row.
		if (!StringUtils.isEmpty(course.getSmallImage()))
			this.imageLoader.displayImage(course.getSmallImage(), holder.projectIcon);
		else {
			holder.projectIcon.setImageResource(R.drawable.tupian);
		}
		holder.projectName
				.setText(course.getTitle() == null ? "" : course.getTitle());

		// A null price leaves the view empty; otherwise the yuan sign is prefixed.
		holder.presentPrice.setText(course.getMarketPrice() == null ? "" : "￥"+course.getMarketPrice());
		holder.originalPrice.setText(course.getHuaerPrice() == null ? "" : "￥"+course.getHuaerPrice());
		return v;
	}
}
