/*
 * Binds Message objects to mail rows that have two looks inside one layout: a compact child line,
 * or a parent entry with an avatar. getView picks the look by whether the message's new-talk flag
 * is empty, hides the other look, and keeps a MessageHolder in the row's tag to save view lookups
 * on recycled rows. Items are managed with appendItems, prependItems and clear, and refreshing the
 * list is left to the caller.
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
import com.norbelix.midou.entitys.Message;
import com.norbelix.midou.util.StringUtils;

import java.util.LinkedList;
import java.util.List;

public class MessageAdapter extends BaseAdapter {

	private com.norbelix.midou.util.image.ImageLoader imageLoader;
	private Context context;
	private LinkedList items;

	/**
	 * The view argument is unused.
	 */
	public MessageAdapter(Context context, View view,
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
	 * The backward loop keeps the batch in order at the head: [A, B] before [C] gives [A, B, C].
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
		Message message = (Message) this.items.get(position);
		// Read before inflation because it decides which half of the row gets filled.
		String newTalkFlag = message.getNewTalkFlag();
		if (v == null) {
			v = LayoutInflater.from(this.context).inflate(
					R.layout.my_mail_item, null);
			MessageHolder holder = new MessageHolder();
			holder.parentLayout = ((LinearLayout) v
					.findViewById(R.id.parentLayout));
			holder.childLayout = ((LinearLayout) v
					.findViewById(R.id.childLayout));
			holder.userIcon = ((ImageView) v.findViewById(R.id.userIcon));
			holder.nickName = ((TextView) v.findViewById(R.id.nickName));
			holder.nikeName1 = ((TextView) v.findViewById(R.id.nikeName1));
			holder.content1 = ((TextView) v.findViewById(R.id.content1));
			holder.date1 = ((TextView) v.findViewById(R.id.date1));
			holder.content = ((TextView) v.findViewById(R.id.content));
			holder.date = ((TextView) v.findViewById(R.id.date));
			v.setTag(holder);
		}
		MessageHolder holder = (MessageHolder) v.getTag();
		// An empty or missing flag gives the child line. Both branches set both visibilities, so a
		// recycled row never shows the two halves at once.
		if (StringUtils.isEmpty(newTalkFlag)) {
			holder.childLayout.setVisibility(View.VISIBLE);
			holder.parentLayout.setVisibility(View.GONE);
			// A full-width colon follows the nickname so it reads as a lead-in to the content
			// beside it.
			holder.nickName.setText(message.getUserNick() == null ? ""
					: message.getUserNick() + "：");
			holder.content.setText(message.getContent() == null ? ""
					: message.getContent());
			holder.date
					.setText(message.getUploadDate() == null ? "" : message
							.getUploadDate());
		} else {
			holder.childLayout.setVisibility(View.GONE);
			holder.parentLayout.setVisibility(View.VISIBLE);
			// An empty or missing avatar URL falls back to the default head drawable.
			if (!StringUtils.isEmpty(message.getUserHeadIcon()))
				this.imageLoader.displayImage(message.getUserHeadIcon(),
						holder.userIcon);
			else {
				holder.userIcon
						.setImageResource(R.drawable.default_head);
			}
			holder.nikeName1.setText(message.getUserNick() == null ? ""
					: message.getUserNick());
			holder.content1.setText(message.getContent() == null ? ""
					: message.getContent());
			holder.date1
					.setText(message.getUploadDate() == null ? "" : message
							.getUploadDate());
		}
		return v;
	}

}
