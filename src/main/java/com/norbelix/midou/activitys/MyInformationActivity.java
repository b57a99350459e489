/*
 * Shows the current user's stored details read-only. initViews sets the layout, initData finds the
 * views, and startWork fills them from AppState.currentUser. Null text fields show as empty. The
 * head icon is requested from the BitmapDiskCache singleton only when its URL is non-empty, and
 * AvatarLoadCallback receives the result.
 */
package com.norbelix.midou.activitys;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.activity.BaseModeActivity;
import com.base.util.StringUtil;
import com.norbelix.midou.R;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.BitmapDiskCache;

public class MyInformationActivity extends BaseModeActivity {

	ImageView headIconView;
	private TextView grateView;
	private TextView midouView;
	private TextView scoreView;
	private TextView nickNameView;
	private TextView nameView;
	private TextView phoneView;
	private TextView birthDateView;
	private TextView sexView;
	private TextView postCodeView;
	private TextView addressView;
	private TextView areaView;
	Bitmap headIconBitmap;

	private void loadHeadIcon(String imgUrl) {
		BitmapDiskCache cache = BitmapDiskCache.getInstance();
		cache.loadBitmap(imgUrl, new AvatarLoadCallback(this));
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.my_information);
	}

	@Override
	protected void initData() {
		headIconView = (ImageView) findViewById(R.id.headIconUrl);
		grateView = (TextView) findViewById(R.id.grate);
		midouView = (TextView) findViewById(R.id.midou);
		scoreView = (TextView) findViewById(R.id.score);
		nickNameView = (TextView) findViewById(R.id.nickName);
		nameView = (TextView) findViewById(R.id.name);
		phoneView = (TextView) findViewById(R.id.phone);
		birthDateView = (TextView) findViewById(R.id.birthDate);
		sexView = (TextView) findViewById(R.id.sex);
		postCodeView = (TextView) findViewById(R.id.postCode);
		addressView = (TextView) findViewById(R.id.address);
		areaView = (TextView) findViewById(R.id.areaid);
	}

	/**
	 * AppState.currentUser must be non-null by now, because every field is read from it without a
	 * check.
	 */
	@Override
	protected void startWork() {
		grateView.setText(AppState.currentUser.grate == null ? "" : AppState.currentUser.grate);
		// midou and remainScore are appended directly after their labels, without the empty-value
		// fallback the text fields below get.
		midouView.setText("米豆：" + AppState.currentUser.midou);
		scoreView.setText("积分：" + AppState.currentUser.remainScore);
		nickNameView.setText(AppState.currentUser.nikeName == null ? "" : AppState.currentUser.nikeName);
		nameView.setText(AppState.currentUser.realName == null ? "" : AppState.currentUser.realName);
		phoneView.setText(AppState.currentUser.phone == null ? "" : AppState.currentUser.phone);
		birthDateView.setText(AppState.currentUser.birthDate == null ? "" : AppState.currentUser.birthDate);
		sexView.setText(AppState.currentUser.sex == null ? "" : AppState.currentUser.sex);
		postCodeView.setText(AppState.currentUser.postalcode == null ? "" : AppState.currentUser.postalcode);
		addressView.setText(AppState.currentUser.detailAddress == null ? "" : AppState.currentUser.detailAddress);
		areaView.setText(AppState.currentUser.area == null ? "" : AppState.currentUser.area);
		// With no URL, no request is made and the image view keeps whatever the layout gives it.
		if (StringUtil.isNotEmpty(AppState.currentUser.headIconUrl)) {
			loadHeadIcon(AppState.currentUser.headIconUrl);
		}
	}

	@Override
	protected void resumeWork() {

	}

}
