/*
 * Shows the "more" menu screen. initViews lays out the menu and shows the log-off button only
 * while AppState holds a current user with an id. onClick sends each menu entry to another screen.
 * Entries that need an account check SocialApi.isLoggedIn and open LoginActivity when it returns
 * false. Log-off goes through a ConfirmDialog whose callback, logOffListener, is built once per
 * activity instance.
 */
package com.norbelix.midou.activitys;

import android.view.View;

import com.base.activity.BaseModeActivity;
import com.norbelix.midou.R;
import com.norbelix.midou.dialog.ConfirmDialog;
import com.norbelix.midou.dialog.ConfirmDialogCallback;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.SocialApi;

public class MoreMenuActivity extends BaseModeActivity implements
		View.OnClickListener {

	private View logOffButton;
	ConfirmDialog dialog;
	@Override
	protected void initViews() {
		setContentView(R.layout.more_menu);
		logOffButton = findViewById(R.id.logOffButton);
		// Both checks are needed because a user object with a null id counts as logged out here.
		// In that case the button is GONE, so it takes no space in the layout.
		if (AppState.currentUser != null && AppState.currentUser.userId != null) {
			logOffButton.setVisibility(View.VISIBLE);
		} else {
			logOffButton.setVisibility(View.GONE);
		}
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void startWork() {

	}

	@Override
	protected void resumeWork() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.myCollect:
			// The flag is cleared before the login check, so it is false whether the login screen
			// or the collection list opens. The other gated entries below do the same.
			MainFragmentActivity.suppressRefresh = false;
			if (!SocialApi.isLoggedIn()) {
				LoginActivity.start(this);
			} else {
				CollectListFragment.start(activityContext);
			}
			break;
		case R.id.notice:
			PlatformNoticeActivity.start(activityContext);
			break;
		case R.id.myHome:
			MainFragmentActivity.suppressRefresh = false;
			if (!SocialApi.isLoggedIn()) {
				LoginActivity.start(this);
			} else {
				// User type 3 opens InstitutionHomeActivity, with the profile values passed
				// directly from AppState.currentUser. Every other type opens MyHomeActivity as the
				// user's own home.
				if (AppState.currentUser.getUserType() == 3) {
					InstitutionHomeActivity.start(activityContext,
							AppState.currentUser.getUserId(),
							AppState.currentUser.getUserType(),
							AppState.currentUser.getNikeName(),
							AppState.currentUser.getSign(),
							AppState.currentUser.backGround,
							AppState.currentUser.getHeadIconUrl(),
							AppState.currentUser.getFansSum(),
							AppState.currentUser.isFocus);
				} else {
					MyHomeActivity.launch(this, true,
							AppState.currentUser.userId,
							AppState.currentUser.getUserType());
				}
			}
			break;
		case R.id.okSort:
			OkSortList.start(this);
			break;
		case R.id.comments_teacher:
			MainFragmentActivity.suppressRefresh = false;
			if (!SocialApi.isLoggedIn()) {
				LoginActivity.start(this);
			} else {
				TeacherListActivity.launch(activityContext);
			}
			break;
		case R.id.serviceRule:
			WebActivity.start(this, "http://203.0.113.10:8081/disclaimer.html",
					"免责条款");
			break;
		case R.id.newbie_guide:
			// Unlike the other web entries, this page is read from the app's bundled assets rather
			// than from a server.
			WebActivity.start(this,
					"file:///android_asset/BeginnersGuide.html", "新手指南");
			break;
		case R.id.score_rule:
			WebActivity.start(this, "http://203.0.113.10:8081/scoreRuls.html",
					"积分与等级");
			break;
		case R.id.updateApp:
			UpdataAPKActivity.start(activityContext);
			break;
		case R.id.feedback:
			MainFragmentActivity.suppressRefresh = false;
			if (!SocialApi.isLoggedIn()) {
				LoginActivity.start(MoreMenuActivity.this);
			} else {
				FeedbackActivity.start(activityContext);
			}
			break;
		case R.id.aboutUs:
			WebActivity.start(this, "http://203.0.113.10:8081/about.html",
					"关于我们");
			break;
		case R.id.logOffButton:
			// A new dialog is built on each click, and the field is overwritten with it, replacing
			// any earlier dialog.
			dialog = new ConfirmDialog(activityContext, R.layout.alert_dialog);
			dialog.setCallback(logOffListener);
			dialog.setMessage("您确定要退出当前账号吗？");
			dialog.show();
		default:
			break;
		}
	}
	
	/**
	 * Field initializers run when the activity is constructed. So this callback exists before any
	 * click, even though it is declared after onClick.
	 */
	private ConfirmDialogCallback logOffListener = new MoreMenuLogoutListener(this);

}
