/*
 * Lists MyCollectInfo entries with an image, title, page view count and price, and lets callers
 * remove one entry by position. Callers append to, prepend to or clear the LinkedList, and changes
 * show only after notifyDataSetChanged.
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
import com.norbelix.midou.util.StringUtils;
import com.norbelix.midou.util.image.ImageLoader;

import java.util.LinkedList;
import java.util.List;

public class MyCollectAdapter extends BaseAdapter {

	private Context context;
	private LinkedList<MyCollectInfo> items;
	private ImageLoader imageLoader;

	public MyCollectAdapter(Context context, View view,
							ImageLoader imageLoader) {
		this.context = context;
		this.items = new LinkedList<MyCollectInfo>();
		this.imageLoader = imageLoader;
	}

	public void clear() {
		items.clear();
	}
	/**
	 * Removes by index, so later entries shift down one place: removing 1 from [A, B, C] leaves
	 * [A, C]. An index outside 0 to getCount() - 1 throws IndexOutOfBoundsException.
	 */
	public void removeItem(int position){
		items.remove(position);
	}


	public void addItems(List<MyCollectInfo> items) {
		this.items.addAll(items);
	}

	public void addItemsFirst(List<MyCollectInfo> items) {
		// The backward loop keeps the batch in its own order at the head of the list.
		for (int i = items.size() - 1; i >= 0; i--) {
			this.items.addFirst(items.get(i));
		}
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
		MyCollectInfo gift = items.get(position);
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.goods_collect_item, null);
			ImageTextHolder holder = new ImageTextHolder();
			holder.image = (ImageView) view.findViewById(R.id.goodsImage);
			holder.titleText = (TextView) view.findViewById(R.id.goodsName);
			holder.summaryText = (TextView) view.findViewById(R.id.viewCount);
			holder.authorText = (TextView) view.findViewById(R.id.price);
            view.setTag(holder);
        }
		// The holder field names differ from what they show: summaryText gets the page view count
		// and authorText gets the price.
		ImageTextHolder holder = (ImageTextHolder) view.getTag();
        holder.titleText.setText(gift.getTitle() == null ? "" : gift
                .getTitle());
        // Page view is converted with + "" while price is used as it is, and either one shows an
        // empty string when null.
        holder.summaryText.setText(gift.getPageView() == null ? "" : gift.getPageView()+"");
        holder.authorText.setText(gift.getPrice()==null ? "" : gift.getPrice());

        // An empty image URL falls back to default_head, replacing any image left in a recycled
        // row.
        if (!StringUtils.isEmpty(gift.getImage()))
            imageLoader.display(gift.getImage(), holder.image);
        else
            holder.image.setImageResource(R.drawable.default_head);
		return view;
	}
}
