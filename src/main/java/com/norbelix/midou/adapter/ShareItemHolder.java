package com.norbelix.midou.adapter;

import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Various views
 */
class ShareItemHolder
{

	/**
	 * Views common to the three share row layouts. VoiceHolder leaves topicMark and praiseImage
	 * unset.
	 */
	TextView topicMark; 		//话题样式
	ImageView headIcon; 		//用户头像
	TextView nickName; 			//昵称
	ImageView talentMark; 		//老师状态样式
	TextView description; 		//描述内容
	TextView time; 				//更新时间
	TextView viewCount; 		//浏览次数
	TextView praiseNum;			//点赞数量
	ImageView praiseImage;		//点赞样式
	TextView commentNum;		//评论数量
	ImageView play;
	SeekBar progressBar;
}
