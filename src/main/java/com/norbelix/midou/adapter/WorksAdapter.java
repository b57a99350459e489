/*
 * Lists works as cards with a picture, author avatar, nickname, type, title, age and okTimes
 * count. Voice works, picked by SocialApi.isInRange on the works type, show a fixed 180 by 180
 * voice image. Other works load their picture URL or show an empty-photo placeholder. Rows are
 * recycled through a WorksViewHolder2 kept as the view tag.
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
import com.norbelix.midou.entitys.NewPictureInfo;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.util.StringUtils;
import com.norbelix.midou.util.image.ImageLoader;
import com.norbelix.midou.widgets.ScaleImageView;

import java.util.LinkedList;
import java.util.List;

public class WorksAdapter extends BaseAdapter {
	private LinkedList items;
	private ImageLoader imageLoader;
	private Context context;
	/**
	 * picture and holder are overwritten on every getView call, so they only hold the row
	 * currently being bound.
	 */
	private NewPictureInfo picture;
	private WorksViewHolder2 holder;

	public WorksAdapter(Context context, View notify,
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
		// Backwards iteration keeps the prepended items in their given order.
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
		picture = (NewPictureInfo) items.get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.works_list_item, null);
			holder = new WorksViewHolder2();
			holder.photograph = (ScaleImageView) convertView
					.findViewById(R.id.photograph);
			holder.headIcon = (ScaleImageView) convertView
					.findViewById(R.id.headIcon);
			holder.age = (TextView) convertView.findViewById(R.id.age);
			holder.okTimes = (TextView) convertView.findViewById(R.id.okTimes);
			holder.praise = (ImageView) convertView.findViewById(R.id.praise);
			holder.nickName = (TextView) convertView.findViewById(R.id.nickName);
			holder.type = (TextView) convertView.findViewById(R.id.type);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			convertView.setTag(holder);
		}
		holder = (WorksViewHolder2) convertView.getTag();
		holder.nickName.setText(picture.getNickName() == null ? ""
				: picture.getNickName());
		holder.type.setText("[" + picture.getWorksTypeString() == null ? "]"
				: "[" + picture.getWorksTypeString() + "]");
		holder.title.setText(picture.getWorksTitle() == null ? "" : picture
				.getWorksTitle());
		// An age of 0 shows nothing; an age of 5 shows "5岁".
		holder.age.setText(picture.getAge() == 0 ? "" : picture.getAge() + "岁");
		holder.okTimes.setText(picture.getOkTimes() + "");
		// The picture size comes from the item first; the voice branch below overrides it with 180
		// by 180.
		holder.photograph.setImageWidth(picture.getWidth());
		holder.photograph.setImageHeight(picture.getHeight());
		holder.photograph.setScaleType(ImageView.ScaleType.FIT_XY);
		// The avatar is sized 66 by 66 on every bind.
		holder.headIcon.setImageWidth(66);
		holder.headIcon.setImageHeight(66);
		if (SocialApi.isInRange(picture.getWorksType())) {
			// 语音作品
			holder.photograph.setImageWidth(180);
			holder.photograph.setImageHeight(180);
			holder.photograph.setImageResource(R.drawable.share_voice);
		} else {
			// Setting an image in each branch replaces the recycled card's previous picture.
			if (!StringUtils.isEmpty(picture.getImgUrl())) {
				imageLoader.displayImage(picture.getImgUrl(), holder.photograph);
			} else {
				// 设置空图片
				holder.photograph.setImageResource(R.drawable.empty_photo);
			}
		}

		// A null or empty avatar URL falls back to default_head.
		if (!StringUtils.isEmpty(picture.getHeadIcon())) {
			imageLoader.displayImage(picture.getHeadIcon(), holder.headIcon);
		} else {
			holder.headIcon.setImageResource(R.drawable.default_head);
		}
		return convertView;
	}
}
