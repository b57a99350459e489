/*
 * Hosts a four-tab main screen that swaps the share, information, gift and my-info fragments
 * inside R.id.content and highlights the selected tab. Each fragment is created on its first
 * selection and is only hidden and shown after that, so it stays alive as long as the activity.
 * initViews calls initData itself, then builds the updater and fragment manager and opens the
 * share tab. startWork checks for an update and requests category lists when AppState holds fewer
 * than two. Leaving takes two back presses, and the upload button sends logged-out users to
 * LoginActivity.
 */
package com.norbelix.midou.activitys;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.activity.BaseModeActivity;
import com.norbelix.midou.R;
import com.norbelix.midou.dialog.UploadTypeDialog2;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.AppUpdater;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.util.StringUtils;
import com.norbelix.midou.util.image.ImageLoader;

public class MainFragmentActivity extends BaseModeActivity implements View.OnClickListener {

	private FragmentManager fragmentManager;
	private ShareFragment shareFragment;
	private TextView shareTab;
	private TextView informationTab;
	private TextView giftTab;
	private TextView myInfoTab;
	private InformationFragment informationFragment;
	private GiftFragment giftFragment;
	private MyInfoFragment myInfoFragment;

	private ImageView uploadPhotoView;

	public static boolean suppressRefresh;

	/**
	 * Resets all tab colours and hides every fragment created so far in one transaction, then
	 * highlights the chosen tab and adds or shows its fragment. For example, the first share
	 * selection adds a new ShareFragment, and later selections only show it. An unmatched id
	 * leaves everything hidden and every tab white.
	 */
	private void showFragment(int viewId) {
		resetTabColors();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		hideAllFragments(transaction);
		switch (viewId) {
		case R.id.share:
			shareTab.setBackgroundColor(getResources().getColor(R.color.app_bg_color));
			if (shareFragment == null) {
				shareFragment = new ShareFragment();
				transaction.add(R.id.content, shareFragment);
			} else {
				transaction.show(shareFragment);
			}
			break;
		case R.id.information:
			informationTab.setBackgroundColor(getResources().getColor(R.color.app_bg_color));
			if (informationFragment == null) {
				informationFragment = new InformationFragment();
				transaction.add(R.id.content, informationFragment);
			} else {
				transaction.show(informationFragment);
			}
			break;
		case R.id.gift:
			giftTab.setBackgroundColor(getResources().getColor(R.color.app_bg_color));
			if (giftFragment == null) {
				giftFragment = new GiftFragment();
				transaction.add(R.id.content, giftFragment);
			} else {
				transaction.show(giftFragment);
			}
			break;
		case R.id.myinfo:
			myInfoTab.setBackgroundColor(getResources().getColor(R.color.app_bg_color));
			if (myInfoFragment == null) {
				myInfoFragment = new MyInfoFragment();
				transaction.add(R.id.content, myInfoFragment);
			} else {
				transaction.show(myInfoFragment);
			}
			break;
		}
		transaction.commit();
	}

	/**
	 * A null fragment has never been added, so there is nothing to hide for it.
	 */
	private void hideAllFragments(FragmentTransaction transaction) {
		if (shareFragment != null) {
			transaction.hide(shareFragment);
		}
		if (informationFragment != null) {
			transaction.hide(informationFragment);
		}
		if (giftFragment != null) {
			transaction.hide(giftFragment);
		}
		if (myInfoFragment != null) {
			transaction.hide(myInfoFragment);
		}
	}

	private void resetTabColors() {
		shareTab.setBackgroundColor(getResources().getColor(R.color.white));
		informationTab.setBackgroundColor(getResources().getColor(R.color.white));
		giftTab.setBackgroundColor(getResources().getColor(R.color.white));
		myInfoTab.setBackgroundColor(getResources().getColor(R.color.white));
	}

	@Override
	protected void initViews() {
		// Android requires window features to be requested before setContentView, and throws if
		// the order is reversed.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main_fragment_activity);
		imageLoader = new ImageLoader(activityContext, 480);
		StringUtils.init();
		// Called here because showFragment below needs the tab views bound, and fragmentManager
		// must also be set before that call.
		initData();
		requestHelper = new AppUpdater(activityContext);
		fragmentManager = getFragmentManager();
		showFragment(R.id.share);
	}

	@Override
	protected void initData() {
		shareTab = (TextView) findViewById(R.id.share);
		informationTab = (TextView) findViewById(R.id.information);
		giftTab = (TextView) findViewById(R.id.gift);
		myInfoTab = (TextView) findViewById(R.id.myinfo);
		uploadPhotoView=(ImageView)findViewById(R.id.upload_photo);
	}

	/**
	 * 检查应用更新助手
	 */
	private AppUpdater requestHelper;
	private ImageLoader imageLoader;

	@Override
	protected void startWork() {
		requestHelper.checkVersion(false);
		// A list counts as loaded only with at least two entries, so a single cached entry
		// triggers a refetch. The check on AppState.items decides the sharing-types request, and
		// the check on shareTypes decides the information-types request.
		if (AppState.items == null || AppState.items.size() < 2)SocialApi.getSharingTypes(activityContext);
		if (AppState.shareTypes == null || AppState.shareTypes.size() < 2)SocialApi.getInformationTypes(activityContext);
	}

	

	@Override
	protected void resumeWork() {
		shareTab.setOnClickListener(this);
		informationTab.setOnClickListener(this);
		giftTab.setOnClickListener(this);
		myInfoTab.setOnClickListener(this);
		uploadPhotoView.setOnClickListener(this);
	}

	int backPressCount;
	private Runnable exitRunnable = new MainFragmentResetRunnable(this);
	private Handler handler = new Handler();

	@Override
	public void onBackPressed() {
		// The first press shows the quit hint and schedules exitRunnable 3000 ms later, removing
		// any earlier post so only one is pending. Any press while the count is already 1 or more
		// calls System.exit(0), which ends the process without finishing activities.
		backPressCount++;
		if (backPressCount > 1) {
			System.exit(0);
			return;
		}
		SocialApi.showToast(activityContext, R.string.hint_quit);
		handler.removeCallbacks(exitRunnable);
		handler.postDelayed(exitRunnable, 3000);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.share:
			// Tab cases set the colours here and then showFragment resets and sets them again, so
			// the final colours come from showFragment.
			resetTabColors();
			shareTab.setBackgroundColor(getResources().getColor(R.color.app_bg_color));
			showFragment(R.id.share);
			break;
		case R.id.information:
			resetTabColors();
			informationTab.setBackgroundColor(getResources().getColor(R.color.app_bg_color));
			showFragment(R.id.information);
			break;
		case R.id.gift:
			resetTabColors();
			giftTab.setBackgroundColor(getResources().getColor(R.color.app_bg_color));
			showFragment(R.id.gift);
			break;
		case R.id.myinfo:
			resetTabColors();
			myInfoTab.setBackgroundColor(getResources().getColor(R.color.app_bg_color));
			showFragment(R.id.myinfo);
			break;
		case R.id.picture:
			CameraSixPhotoAndUpload.start(this, 1, 0,true);
			break;
		case R.id.camera_photo:
			CameraSixPhotoAndUpload.start(this,2, 0,true);
			break;
		case R.id.voice:
			RecordAudioAndUpload.start(this,true);
			break;
		case R.id.upload_photo:
			// A logged-out user goes to the login screen. A logged-in user whose type is 3 gets no
			// response, and every other type gets the upload-type dialog.
			if (!SocialApi.isLoggedIn()) {
				LoginActivity.start(activityContext);
			} else if (AppState.currentUser.getUserType() != 3) {
				UploadTypeDialog2 dialog=new UploadTypeDialog2(activityContext);
				dialog.show(this);
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
