/*
 * Lists a user's works with a checkbox each, keeping the selection on the item objects rather than
 * in the views. The caller marks rows with selectItem, clears them with deselectAll and reads the
 * chosen ids with getSelectedIds. getView only copies each item's flag into its checkbox. Voice
 * works, picked by SocialApi.isInRange, show a voice icon instead of a picture.
 */
package com.norbelix.midou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.norbelix.midou.R;
import com.norbelix.midou.entitys.UserWorksCommentInfo;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.util.StringUtils;
import com.norbelix.midou.util.image.ImageLoader;
import com.norbelix.midou.widgets.ScaleImageView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class WorksCommentAdapter extends BaseAdapter {
	/**
	 * Every element must be a UserWorksCommentInfo; otherwise the casts in selectItem,
	 * deselectAll, getSelectedIds and getView fail.
	 */
	private LinkedList items;
	private Context context;
	private ImageLoader imageLoader;

	public WorksCommentAdapter(Context context, ImageLoader imageLoader) {
		this.context = context;
		items = new LinkedList();
		this.imageLoader = imageLoader;
	}

	public void clearItems() {
		items.clear();
	}

	/**
	 * Only sets the flag; the checkbox changes when the list next binds this row.
	 */
	public void selectItem(int position) {
		UserWorksCommentInfo info = (UserWorksCommentInfo) items
				.get(position);
		info.setSelect(true);
	}

	public void addItems(List list) {
		items.addAll(list);

	}

	public void deselectAll() {
		for (UserWorksCommentInfo info : (LinkedList<UserWorksCommentInfo>) items) {
			if (info.isSelect()) {
				info.setSelect(false);
			}
		}
	}

	public void addItemsFirst(List list) {
		// Backwards iteration keeps prepended items in order: [a, b] added to [x] gives [a, b, x].
		for (int i = list.size() - 1; i >= 0; i--) {
			items.addFirst(list.get(i));
		}
	}

	/**
	 * Ids come back as strings in list order; selected items with ids 7 and 9 give ["7", "9"], and
	 * an empty list means nothing is selected.
	 */
	public List getSelectedIds() {
		List list = new ArrayList();
		for (UserWorksCommentInfo info : (LinkedList<UserWorksCommentInfo>) items) {
			if (info.isSelect()) {
				list.add(info.getId() + "");
			}
		}
		return list;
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
		UserWorksCommentInfo info = (UserWorksCommentInfo) items
				.get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.user_works_item, null);
			WorksCommentViewHolder holder = new WorksCommentViewHolder();
			holder.image = (ScaleImageView) convertView
					.findViewById(R.id.image);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.checked = (CheckBox) convertView.findViewById(R.id.checked);
			convertView.setTag(holder);
		}

		final WorksCommentViewHolder holder = (WorksCommentViewHolder) convertView
				.getTag();
		holder.title.setText(info.getWorksTitle() == null ? "" : info
				.getWorksTitle());
		// Set on every bind so a recycled checkbox shows this item's state, not the previous
		// item's.
		holder.checked.setChecked(info.isSelect());
		// Images are fixed at 150 by 150 for both voice and picture works.
		holder.image.setImageWidth(150);
		holder.image.setImageHeight(150);
		if (SocialApi.isInRange(info.getWorksType())) {
			// 语音作品
			holder.image.setImageResource(R.drawable.voice);
		} else {
			if (!StringUtils.isEmpty(info.getImageUrl())) {
				imageLoader.displayImage(info.getImageUrl(), holder.image);
			} else {
				// 设置空图片
				holder.image.setImageResource(R.drawable.empty_photo);
			}
		}
		return convertView;
	}
}
