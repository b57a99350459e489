package com.norbelix.midou.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 关注界面显示 ListView 加载关注界面的Item (老师)
 */
final class TeacherViewHolder
{	
	/**
	 * Views of one share_teacher_item row, found once and stored as that row's tag.
	 */
	ImageView expertImage;			//专家头像
	TextView expertName;			//专家名字
	TextView expertContent;			//专家详情描述
	TextView praiseSum;				
	
	TextView sign;					//专家风格 (个性签名)
	TextView fans;					//粉丝数量
	TextView attention;				//关注数量
	Button attentionButton;			//添加好友点击按钮
	TextView attentionText;			//关注文字
	Button alreadyAttentionButton;  //带有背景的按钮
	ImageView teacherImage;			//老师图片标签图片
	
}
