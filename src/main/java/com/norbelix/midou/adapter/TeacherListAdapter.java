/*
 * Backs a ListView of teachers and other users: UserInfo items sit in a linked list that callers
 * append to, prepend to or clear. getView inflates a row once, keeps its views in a
 * TeacherViewHolder stored as the row tag, and rebinds it on each call. Binding shows avatar,
 * name, signature, praise and fans counts, then uses the user type to pick the follow count and
 * badge. On rows other than the signed-in user's, an unfollowed user gets a FollowClickListener;
 * its FollowCallback updates this item and calls notifyDataSetChanged so the row is rebound as
 * followed.
 */
package com.norbelix.midou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbelix.midou.R;
import com.norbelix.midou.entitys.UserInfo;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.util.StringUtils;
import com.norbelix.midou.util.image.ImageLoader;

import java.util.LinkedList;
import java.util.List;

/**
 * 
 * <p>
 * Title: TeacherListAdapter.java
 * </p>
 * 
 */
public class TeacherListAdapter extends BaseAdapter
{

	/**
	 * Package-visible so FollowClickListener can open login and send the follow request with it.
	 */
	Context context;
	/**
	 * Entries are cast to UserInfo in getView, so callers must add UserInfo objects.
	 */
	private LinkedList items;
	private ImageLoader imageLoader;
	/**
	 * Overwritten on each getView call, so it refers to the row bound last.
	 */
	TeacherViewHolder holder;
	public TeacherListAdapter(Context context, View rootLayout, ImageLoader imageLoader)
	{
		this.context = context;
		this.items = new LinkedList<String>();
		this.imageLoader = imageLoader;
	}

	public void clear()
	{
		items.clear();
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
		// Reverse walk keeps the block's order at the head: [a, b] placed before [x] gives [a, b,
		// x].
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
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		final UserInfo userInfo = (UserInfo) items.get(position);
		// Inflates and caches views only for a fresh row; a recycled one reuses the holder in its
		// tag.
		if (convertView == null)
		{
			convertView = LayoutInflater.from(context).inflate(R.layout.share_teacher_item, null);

			holder = new TeacherViewHolder();
			holder.expertImage = (ImageView) convertView.findViewById(R.id.expertImage);
			holder.expertName = (TextView) convertView.findViewById(R.id.expertName);
			holder.expertContent = (TextView) convertView.findViewById(R.id.expertContent);
			holder.sign = (TextView) convertView.findViewById(R.id.sign);
			holder.praiseSum = (TextView) convertView.findViewById(R.id.praise_sum);
			holder.fans = (TextView) convertView.findViewById(R.id.fans);
			holder.attention = (TextView) convertView.findViewById(R.id.attention);
			holder.attentionButton = (Button) convertView.findViewById(R.id.attentionbtn);
			holder.alreadyAttentionButton = (Button)convertView.findViewById(R.id.already_attentionbtn);
			holder.attentionText = (TextView)convertView.findViewById(R.id.attentionText);
			holder.teacherImage = (ImageView)convertView.findViewById(R.id.teacherImg);
			convertView.setTag(holder);
		}
		else
		{
			holder = (TeacherViewHolder) convertView.getTag();
		}

		if (!StringUtils.isEmpty(userInfo.getHeadIconUrl()))
		{
			imageLoader.displayImage(userInfo.getHeadIconUrl(), holder.expertImage);
		}
		else
		{
			holder.expertImage.setImageResource(R.drawable.default_head);
		}

		holder.expertName.setText(userInfo.getNikeName() == null ? "" : userInfo.getNikeName());
		// An empty signature shows the default sign text.
		if (StringUtils.isEmpty(userInfo.getSign()))
		{
			holder.sign.setText(R.string.sign);
		}
		else
		{
			holder.sign.setText(userInfo.getSign());
		}
		// A null praise sum shows as zero; a sum of 12 yields "/被赞12次".
		holder.praiseSum.setText(userInfo.getPraiseSum() == null ? "/被赞0次" : "/被赞"+userInfo.getPraiseSum()+"次");
		holder.fans.setText(userInfo.getFansSum() == 0 ? "0" : "" + userInfo.getFansSum());
		
		// Type 1 shows the follow count with no badge, 2 and 4 add the teacher or expert badge,
		// and 3 hides count and badge; other types change none of these views, so a recycled row
		// keeps them.
		switch (userInfo.getUserType())
		{
		case 1:
			holder.teacherImage.setVisibility(View.GONE);
			holder.attentionText.setVisibility(View.VISIBLE);
			holder.attention.setVisibility(View.VISIBLE);
			holder.attention.setText(userInfo.getFocusSum() == 0 ? "0" : ""
					+ userInfo.getFocusSum());
			break;
		case 2:
			holder.attentionText.setVisibility(View.VISIBLE);
			holder.attention.setVisibility(View.VISIBLE);
			holder.attention.setText(userInfo.getFocusSum() == 0 ? "0" : ""
					+ userInfo.getFocusSum());
			holder.teacherImage.setVisibility(View.VISIBLE);
			holder.teacherImage.setImageResource(R.drawable.teacher);
			break;
		case 3:
			holder.teacherImage.setVisibility(View.GONE);
			holder.attentionText.setVisibility(View.GONE);
			holder.attention.setVisibility(View.GONE);
			
			break;
		case 4:
			holder.attentionText.setVisibility(View.VISIBLE);
			holder.attention.setVisibility(View.VISIBLE);
			holder.attention.setText(userInfo.getFocusSum() == 0 ? "0" : ""
					+ userInfo.getFocusSum());
			holder.teacherImage.setVisibility(View.VISIBLE);
			holder.teacherImage.setImageResource(R.drawable.teacher_expert);
			
			break;
		default:
			
			break;
		}
		
		 // The signed-in user's own row shows neither follow button and returns early.
		 if (SocialApi.isCurrentUser(userInfo.userId+"")) {
		 	holder.alreadyAttentionButton.setVisibility(View.GONE);
		 	holder.attentionButton.setVisibility(View.GONE);
		 	return convertView;
		}else{
			// isFocus 0 shows an enabled follow button with a fresh listener for this item; 1
			// shows the followed button; other values leave both buttons as a recycled row had
			// them.
			if (userInfo.getIsFocus() == 0) {
				holder.alreadyAttentionButton.setVisibility(View.GONE);
				holder.attentionButton.setVisibility(View.VISIBLE);
				holder.attentionButton.setEnabled(true);
			 	holder.attentionButton.setOnClickListener(new FollowClickListener(this,userInfo));
			}else if (userInfo.getIsFocus() == 1) {
				holder.attentionButton.setVisibility(View.GONE);
				holder.alreadyAttentionButton.setVisibility(View.VISIBLE);
			}
        }
		return convertView;
	}
}
