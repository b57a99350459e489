/*
 * Feeds a ListView of shared posts from ShareInfo items in a linked list that callers append to,
 * prepend to, remove from or clear. getItemViewType takes each item's file type as one of three
 * layouts: one picture, a picture grid, or voice. getView inflates the matching layout once, keeps
 * its holder in the row's tag, and rebinds it on every call. Visibility choices set both the shown
 * and hidden state so a recycled row does not keep the previous item's look. Voice rows send their
 * first media path and description to the OnShareListener when the play control is tapped.
 */
package com.norbelix.midou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norbelix.midou.R;
import com.norbelix.midou.activitys.OnShareListener;
import com.norbelix.midou.entitys.ShareInfo;
import com.norbelix.midou.util.StringUtils;
import com.norbelix.midou.util.image.ImageLoader;
import com.norbelix.midou.widgets.NoScrollGridView;

import java.util.LinkedList;
import java.util.List;

/**
 * 
 * <p>
 * Title: ShareListAdapter.java
 * </p>
 * <p>
 * Description: 分享内容的适配器
 * </p>
 * 
 */
public class ShareListAdapter extends BaseAdapter
{

	private Context context;
	/**
	 * Holds ShareInfo objects despite the String type argument; getItemViewType and getView cast
	 * each entry.
	 */
	private LinkedList items;
	private ImageLoader imageLoader;
	/**
	 * Only getView uses it, as the item being bound.
	 */
	private ShareInfo currentShare;
	/**
	 * Read by VoiceClickListener when a voice row is tapped; when null, those taps do nothing.
	 */
	OnShareListener activity;

	public ShareListAdapter(Context context, OnShareListener activity, ImageLoader imageLoader)
	{
		this.context = context;
		this.items = new LinkedList<String>();
		this.imageLoader = imageLoader;
		this.activity = activity;
	}

	public void clear()
	{
		items.clear();
	}

	/**
	 * Does not refresh the list; call notifyDataSetChanged after removing.
	 */
	public void removeItem(int position)
	{
		items.remove(position);
	}

	/**
	 * 在后面添加
	 */
	public void addItems(List list)
	{
		items.addAll(list);
	}

	/**
	 * 在前面添加
	 * @param list
	 */
	public void addItemsFirst(List list)
	{
		// Walks backwards so addFirst keeps the block's order: [a, b] placed before [x] gives [a,
		// b, x].
		for (int i = list.size() - 1; i >= 0; i--)
		{
			items.addFirst(list.get(i));
		}
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// Every row reports id 0.
		return 0;
	}

	@Override
	public int getViewTypeCount()
	{
		// ListView requires getItemViewType to stay within 0 to 2, the three layouts getView
		// handles.
		return 3;
	}

	@Override
	public int getItemViewType(int position)
	{
		// Using the file type as the view type means ListView only hands back a convertView
		// inflated for the same type, which lets the getTag cast below pick the right holder
		// class.
		return ((ShareInfo) items.get(position)).getFileType();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// After the two switches only the holder for this row's type is set; the others stay null.
		SinglePictureHolder singleHolder = null;
		MultiPictureHolder multiHolder = null;
		VoiceHolder voiceHolder = null;
		currentShare = (ShareInfo) items.get(position);
		// Splits the ';'-joined media paths: "a.jpg;b.jpg" gives two entries and an empty string
		// gives one empty entry; getImages must not return null.
		String [] images = currentShare.getImages().split(";");//多媒体文件路径
		// Captured here so the voice row's listener gets this item's description.
		String  currentVoiceDesc = currentShare.getDescription();
		int type = getItemViewType(position);
		LayoutInflater menuInflater = LayoutInflater.from(context);
		if (convertView == null)
		{
			// A fresh row inflates the layout for its type and stores its holder as the tag.
			switch (type)
			{
//HeadIcon NickName TalentMark TopicMark Description ViewCount CommentNum PraiseNum Picture 
//PraiseImage
				case 0:// 单张图片
					convertView = menuInflater.inflate(R.layout.share_one_picture_item, null);
					
					singleHolder = new SinglePictureHolder();
					singleHolder.headIcon = (ImageView) convertView.findViewById(R.id.headIcon);
					singleHolder.nickName = (TextView) convertView.findViewById(R.id.nickName);
					singleHolder.talentMark = (ImageView) convertView.findViewById(R.id.talentMark);
					singleHolder.topicMark = (TextView) convertView.findViewById(R.id.topic_mark);
					singleHolder.voiceLayout = (LinearLayout) convertView.findViewById(R.id.voiceLayout);
					singleHolder.description = (TextView) convertView.findViewById(R.id.description);
					singleHolder.picture = (ImageView) convertView.findViewById(R.id.picture);
					singleHolder.play = (ImageView) convertView.findViewById(R.id.play);
					singleHolder.progressBar = (SeekBar) convertView.findViewById(R.id.skbProgress);
					singleHolder.time = (TextView) convertView.findViewById(R.id.time);
					singleHolder.viewCount = (TextView) convertView.findViewById(R.id.viewCount);
					singleHolder.praiseNum = (TextView) convertView.findViewById(R.id.praiseNum);
					singleHolder.praiseImage = (ImageView) convertView.findViewById(R.id.praiseImage);
					singleHolder.commentNum = (TextView) convertView.findViewById(R.id.commentNum);
					convertView.setTag(singleHolder);
					break;
				case 1:// 多张美图
					convertView = menuInflater.inflate(R.layout.share_more_then_one_picture_item, null);
					multiHolder = new MultiPictureHolder();
					multiHolder.headIcon = (ImageView) convertView.findViewById(R.id.headIcon);
					multiHolder.nickName = (TextView) convertView.findViewById(R.id.nickName);
					multiHolder.talentMark = (ImageView) convertView.findViewById(R.id.talentMark);
					multiHolder.topicMark = (TextView) convertView.findViewById(R.id.topic_mark);
					multiHolder.description = (TextView) convertView.findViewById(R.id.description);
					multiHolder.voiceLayout = (LinearLayout) convertView.findViewById(R.id.voiceLayout);
					multiHolder.pictureGrid = (NoScrollGridView)convertView.findViewById(R.id.gridView);
					// Turns off clicking, pressed state and enabling on the grid so it does not
					// respond to touches itself.
					multiHolder.pictureGrid.setClickable(false);
					multiHolder.pictureGrid.setPressed(false);
					multiHolder.pictureGrid.setEnabled(false);
					multiHolder.play = (ImageView) convertView.findViewById(R.id.play);
					multiHolder.progressBar = (SeekBar) convertView.findViewById(R.id.skbProgress);
					multiHolder.time = (TextView) convertView.findViewById(R.id.time);
					multiHolder.viewCount = (TextView) convertView.findViewById(R.id.viewCount);
					multiHolder.praiseNum = (TextView) convertView.findViewById(R.id.praiseNum);
					multiHolder.praiseImage = (ImageView) convertView.findViewById(R.id.praiseImage);
					multiHolder.commentNum = (TextView) convertView.findViewById(R.id.commentNum);
					convertView.setTag(multiHolder);
					break;
				case 2:// 美声
					convertView = menuInflater.inflate(R.layout.share_voice_item, null);
					// The voice layout looks up no topic mark or praise image; those holder fields
					// stay null and the voice binding below never uses them.
					voiceHolder = new VoiceHolder();
					voiceHolder.headIcon = (ImageView) convertView.findViewById(R.id.headIcon);
					voiceHolder.nickName = (TextView) convertView.findViewById(R.id.nickName);
					voiceHolder.talentMark = (ImageView) convertView.findViewById(R.id.talentMark);
					voiceHolder.description = (TextView) convertView.findViewById(R.id.description);
					voiceHolder.picture = (ImageView) convertView.findViewById(R.id.picture);
					voiceHolder.play = (ImageView) convertView.findViewById(R.id.play);
					voiceHolder.playVoice = (ImageView) convertView.findViewById(R.id.playVoice);
					voiceHolder.progressBar = (SeekBar) convertView.findViewById(R.id.skbProgress);
					voiceHolder.time = (TextView) convertView.findViewById(R.id.time);
					voiceHolder.viewCount = (TextView) convertView.findViewById(R.id.viewCount);
					voiceHolder.praiseNum = (TextView) convertView.findViewById(R.id.praiseNum);
					voiceHolder.commentNum = (TextView) convertView.findViewById(R.id.commentNum);
					convertView.setTag(voiceHolder);
					break;
				default:
					break;
			}
		}
		else
		{
			// A recycled row already carries the holder for this type, so it is read from the tag
			// instead of looked up again.
			switch (type)
			{
			case 0:// 单张图片
				singleHolder = (SinglePictureHolder)convertView.getTag();
				break;
			case 1:// 多张美图
				multiHolder = (MultiPictureHolder)convertView.getTag();
				break;
			case 2:// 美声
				voiceHolder = (VoiceHolder)convertView.getTag();
				break;
			default:
				break;
			}
		}

		// Binds the holder chosen above; each branch sets avatar, name, badge, text and counts for
		// its own layout.
		switch (type)
		{
			case 0:// 单张图片
			{
				// Falls back to the default head when the icon URL is empty.
				if (!StringUtils.isEmpty(currentShare.getHeadIcon()))
					imageLoader.displayImage(currentShare.getHeadIcon(), singleHolder.headIcon);
				else
					singleHolder.headIcon.setImageResource(R.drawable.default_head);
				singleHolder.nickName.setText(currentShare.getNickName() == null ? ""
						: currentShare.getNickName());
				// Badge by user type: 1 talent mark, 2 teacher, 4 expert teacher; 0, 3 and any
				// other value hide it.
				switch (currentShare.getUserType())
				{
				case 0:
					singleHolder.talentMark.setVisibility(View.GONE);
					break;
				case 1:
					singleHolder.talentMark.setVisibility(View.VISIBLE);
					singleHolder.talentMark.setImageResource(R.drawable.talent_mark);
					break;
				case 2:
					singleHolder.talentMark.setVisibility(View.VISIBLE);
					singleHolder.talentMark.setImageResource(R.drawable.teacher);
					break;
				case 3:
					singleHolder.talentMark.setVisibility(View.GONE);
					break;
				case 4:
					singleHolder.talentMark.setVisibility(View.VISIBLE);
					singleHolder.talentMark.setImageResource(R.drawable.teacher_expert);
					break;
				default:
					singleHolder.talentMark.setVisibility(View.GONE);
					break;
				}

				// Topic works (works type 1) show the topic label and hide praise; other works
				// clear the label text and background so a recycled topic row does not keep them,
				// and show the praise count.
				if (currentShare.getWorksType() == 1)
				{
					// 话题作品不显示点赞
					singleHolder.topicMark.setText(R.string.create_topic);
					singleHolder.topicMark.setBackgroundColor(context.getResources().getColor(
							R.color.main_color));
					singleHolder.praiseImage.setVisibility(View.GONE);
					singleHolder.praiseNum.setVisibility(View.GONE);
				}
				else
				{
					singleHolder.topicMark.setText("");
					// Resource 0 removes the background colour a topic row may have set.
					singleHolder.topicMark.setBackgroundResource(0);
					singleHolder.praiseImage.setVisibility(View.VISIBLE);
					singleHolder.praiseNum.setVisibility(View.VISIBLE);
					singleHolder.praiseNum.setText("" + currentShare.getOkTimes());
				}

				// Description type 0 shows the text; type 1 and any other value hide both the text
				// and the voice layout.
				if(currentShare.getDescriptionType() == 0){
					singleHolder.description.setVisibility(View.VISIBLE);
					singleHolder.voiceLayout.setVisibility(View.GONE);
					singleHolder.description.setText(currentShare.getDescription() == null ? ""
							: currentShare.getDescription());
				}
				else if(currentShare.getDescriptionType() == 1){
					singleHolder.description.setVisibility(View.GONE);
					singleHolder.voiceLayout.setVisibility(View.GONE);
					
				}
				else{
					singleHolder.description.setVisibility(View.GONE);
					singleHolder.voiceLayout.setVisibility(View.GONE);
				}
				
				// The first path is the single picture; an empty one hides the image view.
				if(StringUtils.isEmpty(images[0])){
					singleHolder.picture.setVisibility(View.GONE);
				}
				else
				{
					singleHolder.picture.setVisibility(View.VISIBLE);
					imageLoader.displayImage(images[0], singleHolder.picture);
				}
				singleHolder.time.setText(currentShare.getUploadDate() == null ? ""
						: currentShare.getUploadDate());
				// Counts become text by concatenation, since a bare int passed to setText would be
				// read as a string resource id.
				singleHolder.viewCount.setText("" + currentShare.getPageView());
				singleHolder.commentNum.setText("" + currentShare.getAssessSum());
				
				break;
			}
			case 1:// 多张美图
			{
				// Same avatar, name and badge rules as the single-picture case.
				if (!StringUtils.isEmpty(currentShare.getHeadIcon()))
					imageLoader.displayImage(currentShare.getHeadIcon(), multiHolder.headIcon);
				else
					multiHolder.headIcon.setImageResource(R.drawable.default_head);
				multiHolder.nickName.setText(currentShare.getNickName() == null ? "" : currentShare
						.getNickName());
				switch (currentShare.getUserType())
				{
				case 0:
					multiHolder.talentMark.setVisibility(View.GONE);
					break;
				case 1:
					multiHolder.talentMark.setVisibility(View.VISIBLE);
					multiHolder.talentMark.setImageResource(R.drawable.talent_mark);
					break;
				case 2:
					multiHolder.talentMark.setVisibility(View.VISIBLE);
					multiHolder.talentMark.setImageResource(R.drawable.teacher);
					break;
				case 3:
					multiHolder.talentMark.setVisibility(View.GONE);
					break;
				case 4:
					multiHolder.talentMark.setVisibility(View.VISIBLE);
					multiHolder.talentMark.setImageResource(R.drawable.teacher_expert);
					break;
				default:
					multiHolder.talentMark.setVisibility(View.GONE);
					break;
				}

				if (currentShare.getWorksType() == 1)
				{
					// 话题作品不显示点赞
					multiHolder.topicMark.setText(R.string.create_topic);
					multiHolder.topicMark.setBackgroundColor(context.getResources().getColor(
							R.color.main_color));
					multiHolder.praiseImage.setVisibility(View.GONE);
					multiHolder.praiseNum.setVisibility(View.GONE);
				}
				else
				{
					multiHolder.topicMark.setText("");
					multiHolder.topicMark.setBackgroundResource(0);
					multiHolder.praiseImage.setVisibility(View.VISIBLE);
					multiHolder.praiseNum.setVisibility(View.VISIBLE);
					multiHolder.praiseNum.setText("" + currentShare.getOkTimes());
				}
				// Same description rules as the single-picture case.
				if(currentShare.getDescriptionType() == 0){
					multiHolder.description.setVisibility(View.VISIBLE);
					multiHolder.voiceLayout.setVisibility(View.GONE);
					multiHolder.description.setText(currentShare.getDescription() == null ? ""
							: currentShare.getDescription());
				}
				else if(currentShare.getDescriptionType() == 1){
					multiHolder.description.setVisibility(View.GONE);
					multiHolder.voiceLayout.setVisibility(View.GONE);
					
				}
				else{
					multiHolder.description.setVisibility(View.GONE);
					multiHolder.voiceLayout.setVisibility(View.GONE);
				}
				if (images != null)
				{
					// A new ShareGridAdapter over all paths is made on each bind, replacing the
					// grid's previous one.
					ShareGridAdapter shareGridAdapter = new ShareGridAdapter(context,images,imageLoader);
					multiHolder.pictureGrid.setAdapter(shareGridAdapter);
				}
				multiHolder.time.setText(currentShare.getUploadDate() == null ? ""
						: currentShare.getUploadDate());
				multiHolder.viewCount.setText("" + currentShare.getPageView());
				multiHolder.praiseNum.setText("" + currentShare.getOkTimes());
				multiHolder.commentNum.setText("" + currentShare.getAssessSum());
				break;
			}
			case 2:// 美声
			{
				if (!StringUtils.isEmpty(currentShare.getHeadIcon()))
					imageLoader.displayImage(currentShare.getHeadIcon(), voiceHolder.headIcon);
				else
					voiceHolder.headIcon.setImageResource(R.drawable.default_head);
				voiceHolder.nickName.setText(currentShare.getNickName() == null ? "" : currentShare
						.getNickName());
				switch (currentShare.getUserType())
				{
				case 0:
					voiceHolder.talentMark.setVisibility(View.GONE);
					break;
				case 1:
					voiceHolder.talentMark.setVisibility(View.VISIBLE);
					voiceHolder.talentMark.setImageResource(R.drawable.talent_mark);
					break;
				case 2:
					voiceHolder.talentMark.setVisibility(View.VISIBLE);
					voiceHolder.talentMark.setImageResource(R.drawable.teacher);
					break;
				case 3:
					voiceHolder.talentMark.setVisibility(View.GONE);
					break;
				case 4:
					voiceHolder.talentMark.setVisibility(View.VISIBLE);
					voiceHolder.talentMark.setImageResource(R.drawable.teacher_expert);
					break;
				default:
					voiceHolder.talentMark.setVisibility(View.GONE);
					break;
				}
				// Voice rows show the description text without checking its type.
				voiceHolder.description.setText(currentShare.getDescription() == null ? ""
						: currentShare.getDescription());
				// Alternates the voice icon by position: even positions such as 4 get voice, odd
				// ones such as 3 get voice2.
				if (position % 2 == 0)
				{
					voiceHolder.picture.setImageResource(R.drawable.voice);
				}
				else
				{
					voiceHolder.picture.setImageResource(R.drawable.voice2);
				}
				// A new listener per bind captures this item's paths and description, so a
				// recycled row's play control acts for the item now shown.
				voiceHolder.playVoice.setOnClickListener(new VoiceClickListener(this,images,currentVoiceDesc));
				voiceHolder.time.setText(currentShare.getUploadDate() == null ? ""
						: currentShare.getUploadDate());
				voiceHolder.viewCount.setText("" + currentShare.getPageView());
				voiceHolder.praiseNum.setText("" + currentShare.getOkTimes());
				voiceHolder.commentNum.setText("" + currentShare.getAssessSum());
				
			
				break;
			}
			default:
				break;
		}
		return convertView;
	}
}
