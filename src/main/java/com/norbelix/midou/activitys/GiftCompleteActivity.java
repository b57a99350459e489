/*
 * Shows a gift's name and score from the intent next to the current user's name, phone, area,
 * address and postal code. A modify action opens the profile editing page. initViews reads the
 * extras, and initData binds the text views. startWork fills them from AppState.currentUser.
 * onResume calls startWork again, so the details are re-read each time the page resumes, for
 * example on return from the modify page.
 */
package com.norbelix.midou.activitys;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.norbelix.midou.R;
import com.norbelix.midou.util.AppState;

/**
 * 完善信息页
 */
public class GiftCompleteActivity extends BaseActivity implements View.OnClickListener {

	private int giftScore;//礼物积分
	private String giftName;//礼物名称

	private TextView giftNameView;//礼物名称显示器
	private TextView giftScoreView;//礼物积分显示器
	private TextView nameView;//姓名显示器
	private TextView phoneView;//电话显示器
	private TextView areaView;//城市区域显示器
	private TextView addressView;//详细地址
	private TextView postCodeView;//邮政编码
	private TextView titleView;
	/**
	 * 打开完善信息页
	 * @param context 上下文
	 * @param giftName 礼物名称
	 * @param giftScore 礼物积分
	 */
	public static void start(Context context, String giftName, int giftScore) {
		Intent intent = new Intent(context, GiftCompleteActivity.class);
		intent.putExtra("giftname", giftName);
		intent.putExtra("giftscore", giftScore);
		context.startActivity(intent);
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.gift_for_complete);
		// The keys "giftscore" and "giftname" match those written by start(); a missing score
		// reads as 0.
		giftScore = getIntent().getIntExtra("giftscore", 0);
		giftName = getIntent().getStringExtra("giftname");
	}

	@Override
	protected void initData() {
		giftNameView = (TextView) findViewById(R.id.giftName);
		giftScoreView = (TextView) findViewById(R.id.giftScore);
		nameView = (TextView) findViewById(R.id.name);
		phoneView = (TextView) findViewById(R.id.phone);
		areaView = (TextView) findViewById(R.id.area);
		addressView = (TextView) findViewById(R.id.address);
		postCodeView = (TextView) findViewById(R.id.postCode);
		titleView = (TextView) findViewById(R.id.title);
	}

	@Override
	protected void startWork() {
		titleView.setText(R.string.gift_for_complete);
		// The name is wrapped in 【】 brackets, and the score line puts the number after a fixed
		// label.
		giftNameView.setText("【"+giftName+"】");
		giftScoreView.setText("兑换积分："+giftScore);
		// Each null field of currentUser becomes an empty string before it is shown.
		nameView.setText(null == AppState.currentUser.realName ? "" : AppState.currentUser.realName);
		phoneView.setText(null == AppState.currentUser.phone ? "" : AppState.currentUser.phone);
		areaView.setText(null == AppState.currentUser.area ? "" : AppState.currentUser.area);
		addressView.setText(null == AppState.currentUser.detailAddress ? "" : AppState.currentUser.detailAddress);
		postCodeView.setText(null == AppState.currentUser.postalcode ? "" : AppState.currentUser.postalcode);
	}

	@Override
	protected void resumeWork() {
	}
	@Override
	public void onClick(View view) {
		switch(view.getId()) {
		// Confirm and back both only close the page.
		case R.id.confirm: //确认
			finish();
			break;
		case R.id.return_btn: //返回
			finish();
			break;
		case R.id.modify: //修改
			/*
			 * 去完善个人信息页面。
			 */
			PerfectInformationActivity.start(context);
			break;
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// startWork reruns on every resume, which refreshes the user fields from
		// AppState.currentUser.
		startWork();
	}
}
