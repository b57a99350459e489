/*
 * Shows a list of commentaries, each either a voice clip or a text note, with the author's avatar,
 * name, date and a user-type mark. Tapping a voice row plays its clip on a new thread through one
 * shared VoicePlayer2. That player's onPlayStart and onPlayStop callbacks open and close a
 * full-screen animated dialog through CommentaryVoiceCallback. Tapping the avatar opens the
 * author's home page, and tapping the name passes the author to the PathSelectListener.
 */
package com.norbelix.midou.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbelix.midou.R;
import com.norbelix.midou.activitys.PathSelectListener;
import com.norbelix.midou.entitys.CommentaryInfo;
import com.norbelix.midou.util.StringUtils;
import com.norbelix.midou.util.audio.VoicePlayer2;
import com.norbelix.midou.util.image.ImageLoader;
import com.norbelix.midou.widgets.XListView;

import java.util.LinkedList;
import java.util.List;

public class CommentaryAdapter extends BaseAdapter {
	/**
	 * LinkedList makes addFirst cheap for prepends, though get(position) has to walk the list.
	 */
	private LinkedList items;
	Context context;
	/**
	 * One player serves all rows, and its listener is set once in the constructor.
	 */
	protected VoicePlayer2 voicePlayer;
	private ImageLoader imageLoader;
	private AnimationDrawable voiceAnimation;
	private XListView listView;
	/**
	 * Shared across getView calls and re-read from each row's tag, so it only points at the row
	 * currently being bound.
	 */
	private CommentaryViewHolder viewHolder;
	PathSelectListener activity;
	private Dialog voiceDialog;

	public CommentaryAdapter(Context context, XListView listView,
			ImageLoader imageLoader, PathSelectListener activity) {
		this.context = context;
		this.items = new LinkedList();
		this.listView = listView;
		this.imageLoader = imageLoader;
		voicePlayer = new VoicePlayer2();
		this.activity = activity;
		voicePlayer.setListener(new CommentaryVoiceCallback(this));
	}

	final void showVoiceDialog() {
		// A new dialog is built on every start and replaces the old reference, so hideVoiceDialog
		// dismisses only the latest one.
		voiceDialog = new Dialog(context, R.style.DialogStyle);
		voiceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		voiceDialog.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// 设置内容
		voiceDialog.setContentView(R.layout.voice_dialog);
		ImageView image = (ImageView) voiceDialog.findViewById(R.id.voiceImage);
		voiceDialog.show();
		image.setImageResource(R.anim.description_voice_anim);
		// The drawable is read back from the image so hideVoiceDialog can stop this same animation
		// later.
		voiceAnimation = (AnimationDrawable) image.getDrawable();
		voiceAnimation.start();
	}

	final void hideVoiceDialog() {
		// Both null checks cover a stop that arrives before any dialog was shown.
		if (voiceAnimation != null) {
			voiceAnimation.stop();
		}
		if (voiceDialog != null) {
			voiceDialog.dismiss();
		}
	}

	public void clearItems() {
		items.clear();
	}

	/**
	 * Each call starts its own thread running ImageLoadTask, which hands voiceUrl and image to the
	 * voice player.
	 */
	protected void loadImage(String voiceUrl, ImageView image) {
		Thread thread = new Thread(new ImageLoadTask(this, voiceUrl, image));
		thread.start();
	}

	public void addItems(List list) {
		items.addAll(list);
	}

	public void addItemsFirst(List list) {
		// Walking the list backwards keeps the prepended block in order: adding [a, b] to [x]
		// gives [a, b, x].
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
		CommentaryInfo info = (CommentaryInfo) items.get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.user_commentary_item, null);
			viewHolder = new CommentaryViewHolder();

			viewHolder.container = convertView.findViewById(R.id.voiceCommentary);
			viewHolder.voiceImage = (ImageView) convertView
					.findViewById(R.id.voiceImage);
			viewHolder.voiceLength = (TextView) convertView
					.findViewById(R.id.voiceLength);

			viewHolder.headIcon = (ImageView) convertView
					.findViewById(R.id.headIcon);
			viewHolder.nickName = (TextView) convertView
					.findViewById(R.id.nickName);
			viewHolder.textCommentary = (TextView) convertView
					.findViewById(R.id.textCommentary);
			viewHolder.commentaryTime = (TextView) convertView
					.findViewById(R.id.commentaryTime);
			viewHolder.userMark = (ImageView) convertView
					.findViewById(R.id.userMark);
			convertView.setTag(viewHolder);
		}
		// The holder is read from the tag in both cases, so a new row and a recycled one are bound
		// the same way.
		viewHolder = (CommentaryViewHolder) convertView.getTag();
		viewHolder.nickName.setText(info.getNickName() == null ? "" : info
				.getNickName());
		viewHolder.commentaryTime.setText(info.getAssessDate() == null ? ""
				: info.getAssessDate());

		// Voice takes priority: a non-empty sound URL shows the clip container even if text is
		// present too. When both are empty neither branch runs, so a recycled row keeps the
		// visibility left by its previous item.
		if (info.getSoundAssess() != null && !"".equals(info.getSoundAssess())) {
			viewHolder.container.setVisibility(View.VISIBLE);
			// A length of 12 shows as "12″"; a null length shows nothing.
			viewHolder.voiceLength.setText(info.getVoiceLength() == null ? ""
					: (info.getVoiceLength() + "″"));
			viewHolder.textCommentary.setVisibility(View.GONE);
			viewHolder.container.setOnClickListener(new VoiceClickListener2(this, info));
		} else if (info.getTxtAssess() != null
				&& !"".equals(info.getTxtAssess())) {
			viewHolder.container.setVisibility(View.GONE);
			viewHolder.textCommentary.setVisibility(View.VISIBLE);
			viewHolder.textCommentary
					.setText(info.getTxtAssess() == null ? "" : info
							.getTxtAssess());
		}

		// Types 1, 2 and 4 show a mark image, while 0 and 3 hide it. Any other value leaves the
		// mark as the recycled row had it.
		if (info.getUserType() == 0) {
			viewHolder.userMark.setVisibility(View.GONE);
		} else if (info.getUserType() == 1) {
			viewHolder.userMark.setVisibility(View.VISIBLE);
			viewHolder.userMark.setImageResource(R.drawable.talent_mark);
		} else if (info.getUserType() == 2) {
			viewHolder.userMark.setVisibility(View.VISIBLE);
			viewHolder.userMark.setImageResource(R.drawable.teacher_mark);
		} else if (info.getUserType() == 3) {
			viewHolder.userMark.setVisibility(View.GONE);
		} else if (info.getUserType() == 4) {
			viewHolder.userMark.setVisibility(View.VISIBLE);
			viewHolder.userMark.setImageResource(R.drawable.teacher_expert);
		}

		// With no avatar URL the head icon falls back to default_head.
		if (!StringUtils.isEmpty(info.getHeadIcon())) {
			imageLoader.displayImage(info.getHeadIcon(), viewHolder.headIcon);
		} else {
			viewHolder.headIcon.setImageResource(R.drawable.default_head);
		}

		// New listeners are made on each bind so they carry this row's item.
		viewHolder.headIcon.setOnClickListener(new UserHomeClickListener(this, info));
		viewHolder.nickName.setOnClickListener(new ReplyClickListener(this, info));
		return convertView;
	}
}
