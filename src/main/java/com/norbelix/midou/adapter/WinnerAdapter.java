/*
 * Lists winners with avatar, nickname and prize status, recycling rows through a WinnerViewHolder
 * kept as the view tag. The caller fills the list with addItems or addItemsFirst and empties it
 * with clearItems.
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
import com.norbelix.midou.entitys.WinnerInfo;
import com.norbelix.midou.util.StringUtils;
import com.norbelix.midou.util.image.ImageLoader;
import com.norbelix.midou.widgets.XListView;

import java.util.LinkedList;
import java.util.List;

public class WinnerAdapter extends BaseAdapter {
	/**
	 * LinkedList makes prepends cheap; get(position) in getView walks from the nearer end.
	 */
	private LinkedList items;
	private Context context;
	private ImageLoader imageLoader;

	public WinnerAdapter(Context context, XListView listView,
			ImageLoader imageLoader) {
		this.context = context;
		this.items = new LinkedList();
		this.imageLoader = imageLoader;
	}

	public void clearItems() {
		items.clear();
	}

	public void addItems(List list) {
		items.addAll(list);
	}

	public void addItemsFirst(List list) {
		// Iterating backwards keeps the prepended block in order: [a, b, c] added to [x] gives [a,
		// b, c, x].
		for (int i = list.size() - 1; i >= 0; i--) {
			items.addFirst(list.get(i));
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
	public View getView(int position, View convertView, ViewGroup parent) {
		WinnerInfo info = (WinnerInfo) items.get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.winner_list_item, null);
			WinnerViewHolder holder = new WinnerViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			holder.nickName = (TextView) convertView.findViewById(R.id.nickName);
			holder.prizeStatus = (TextView) convertView
					.findViewById(R.id.positionInWinners);
			convertView.setTag(holder);
		}

		// The holder is read from the tag for new and recycled rows alike.
		final WinnerViewHolder holder = (WinnerViewHolder) convertView
				.getTag();
		holder.nickName.setText(info.getNickName() == null ? "" : info
				.getNickName());
		// A null or empty URL falls back to default_head, and setting the icon in both branches
		// replaces what a recycled row showed.
		if (!StringUtils.isEmpty(info.getHeadIconUrl())) {
			imageLoader.displayImage(info.getHeadIconUrl(), holder.icon);
		} else {
			holder.icon.setImageResource(R.drawable.default_head);
		}
		// Prize status is set as given, with no null fallback, unlike the nickname.
		holder.prizeStatus.setText(info.getPrizeStatus());
		return convertView;
	}
}
