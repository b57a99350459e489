/*
 * Shows the side menu as an AlertDialog pinned to the top-left at a fixed width and full height,
 * then fills in the user header and the reminder badges. The dialog and its window live in static
 * fields shared with DialogDismissListener; each show call replaces them, so dismissDialog and
 * bindUserInfo act on the most recent menu. Every menu entry goes to one caller-supplied listener,
 * while the back entry only dismisses and may finish the activity.
 */
package com.norbelix.midou.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbelix.midou.R;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.util.StringUtils;
import com.norbelix.midou.util.image.ImageLoader;
import com.norbelix.midou.entitys.Remind;

/**
 * 侧边菜单对话框
 */
public class DialogHelper {

	/**
	 * Package-visible and static so DialogDismissListener can reach it; holds only the latest
	 * dialog created by show.
	 */
	static AlertDialog dialog; // 侧边栏的提示框
	/**
	 * Null until the first show; bindUserInfo and bindRemind do nothing while it is null.
	 */
	private static Window window; // 提示框Window
	/**
	 * Assigned in show before window, so whenever window is non-null this is set too.
	 */
	private static ImageLoader imageLoader; // 图片缓存读取

	/**
	 * 关闭提示框
	 */
	public static void dismissDialog() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	/**
	 * 显示侧边菜单
	 * 
	 * @param context
	 *            上下文
	 * @param listener
	 *            点击监听器
	 * @param finish
	 *            是否关闭父Activity
	 * @param animStyle
	 *            动画
	 */
	public static void show(final Activity context, final View.OnClickListener listener, final boolean finish, final int animStyle, Remind remind) {
		dialog = new AlertDialog.Builder(context).create();
		// The custom layout is set after show, so AlertDialog's own setup during show does not
		// replace it.
		dialog.show();
		imageLoader = new ImageLoader(context, 240);
		window = dialog.getWindow();
		window.setWindowAnimations(animStyle);
		window.setContentView(R.layout.main_left_bar);
		bindUserInfo(); // 绑定用户登录后的一些信息
		bindRemind(remind); // 绑定系统提醒和聊天信息的通知
		window.findViewById(R.id.apply).setOnClickListener(listener);
		window.findViewById(R.id.scoreExchange).setOnClickListener(listener);
		window.findViewById(R.id.notice).setOnClickListener(listener);
		window.findViewById(R.id.project).setOnClickListener(listener);
		window.findViewById(R.id.freeTrial).setOnClickListener(listener);
		window.findViewById(R.id.myCollect).setOnClickListener(listener);
		window.findViewById(R.id.privateLetter).setOnClickListener(listener);
		window.findViewById(R.id.apply_for).setOnClickListener(listener);
		window.findViewById(R.id.invitation).setOnClickListener(listener);
		window.findViewById(R.id.setUp).setOnClickListener(listener);
		window.findViewById(R.id.myImage).setOnClickListener(listener);
		window.findViewById(R.id.home).setOnClickListener(listener);
		// Back bypasses the caller's listener: it dismisses the menu and, if finish is true,
		// finishes context.
		window.findViewById(R.id.back).setOnClickListener(new DialogDismissListener(finish, context));
		// Attributes are applied last to place the menu at the top-left, left_menu_width wide and
		// full height.
		WindowManager.LayoutParams wl = dialog.getWindow().getAttributes();
		wl.gravity = Gravity.TOP | Gravity.LEFT;
		wl.width = (int) context.getResources().getDimension(R.dimen.left_menu_width);
		wl.height = WindowManager.LayoutParams.FILL_PARENT;
		dialog.getWindow().setAttributes(wl);
	}

	/**
	 * 绑定系统提醒和聊天信息的通知
	 */
	private static void bindRemind(Remind remind) {
		// Each count above zero shows its badge with the number; zero, a negative count or a null
		// remind hides it.
		if (window != null) {
			TextView talkRemind = (TextView) window.findViewById(R.id.talkRemind);
			TextView noticeRemind = (TextView) window.findViewById(R.id.noticeRemind);
			if (remind != null) {
				if (remind.noticeSize > 0) {
					noticeRemind.setVisibility(View.VISIBLE);
					noticeRemind.setText(remind.noticeSize + "");
				} else {
					noticeRemind.setVisibility(View.GONE);
				}
				if (remind.talkSize > 0) {
					talkRemind.setVisibility(View.VISIBLE);
					talkRemind.setText(remind.talkSize + "");
				} else {
					talkRemind.setVisibility(View.GONE);
				}
			} else {
				talkRemind.setVisibility(View.GONE);
				noticeRemind.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 绑定用户登录后的一些信息
	 */
	public static void bindUserInfo() {
		// Public, so the header of the latest menu can be refreshed without reopening it; it does
		// nothing before the first show.
		if (window != null) {
			TextView userName = (TextView) window.findViewById(R.id.niceName);
			ImageView headIcon = (ImageView) window.findViewById(R.id.myImage);
			LinearLayout certification = (LinearLayout) window.findViewById(R.id.apply_for);
			LinearLayout myProject = (LinearLayout) window.findViewById(R.id.project);
			LinearLayout myTrial = (LinearLayout) window.findViewById(R.id.freeTrial);
			if (SocialApi.isLoggedIn()) {
				userName.setText(AppState.currentUser.getNikeName() == null ? "" : AppState.currentUser.getNikeName());
				if (!StringUtils.isEmpty(AppState.currentUser.getHeadIconUrl())) {
					imageLoader.displayImage(AppState.currentUser.getHeadIconUrl(), headIcon);
				} else {
					headIcon.setImageResource(R.drawable.default_head);
				}
				// User types 2, 3 and 4 hide the certification entry; type 3 also hides the
				// project and trial entries, and every other type shows them.
				if (AppState.currentUser.getUserType() == 2 ||
						AppState.currentUser.getUserType() == 3 ||
						AppState.currentUser.getUserType() == 4) {
					certification.setVisibility(View.GONE);
				} else {
					certification.setVisibility(View.VISIBLE);
				}
				if (AppState.currentUser.getUserType() == 3) {
					myProject.setVisibility(View.GONE);
					myTrial.setVisibility(View.GONE);
				} else {
					myProject.setVisibility(View.VISIBLE);
					myTrial.setVisibility(View.VISIBLE);
				}
			} else {
				// Logged out shows the placeholder icon and text plus the certification entry,
				// while project and trial visibility is left as it was.
				headIcon.setImageResource(R.drawable.not_logged); // 未登录的图标
				userName.setText(R.string.not_logged_in); // 未登录提示
				certification.setVisibility(View.VISIBLE);
			}
		}
	}

}
