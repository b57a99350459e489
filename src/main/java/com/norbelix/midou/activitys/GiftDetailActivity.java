/*
 * Shows one gift's images, description, seller info and score, and lets a logged-in user exchange
 * one unit for score. initData inflates a footer holding the text views and exchange button,
 * attaches it to the list and builds the image adapter. startWork posts the gift and batch ids to
 * getPresentDetail.shtml through a GiftDetailCallback. fillDetail needs giftInfo and details to be
 * set first, and then fills the footer and adapter. The static exchangeGift checks the user's
 * remaining score and posts the exchange to scoreExchangePresent.shtml, which reports through a
 * GiftExchangeCallback.
 */
package com.norbelix.midou.activitys;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.norbelix.midou.R;
import com.norbelix.midou.adapter.GiftImageAdapter;
import com.norbelix.midou.dialog.LoadingDialog;
import com.norbelix.midou.entitys.GiftInfo;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.HttpRequestHelper;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.util.StringUtils;
import com.norbelix.midou.util.image.ImageLoader;
import com.norbelix.midou.widgets.XListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 礼物详细页。
 *
 */
public class GiftDetailActivity extends BaseActivity implements View.OnClickListener {
	
	List details;//礼物列表数据
	private GiftImageAdapter adapter;//礼物列表项目数据
	GiftInfo giftInfo;//礼物信息
	private XListView listView;
	private ImageLoader imageLoader;//图片下载
	/**
	 * The field is static so that exchangeGift can use it without an instance. Each call replaces
	 * it with a dialog bound to the context passed in.
	 */
	static LoadingDialog loadingDialog;//正在加载提示框
	
	private int batchId;//礼物批次Id
	private String giftId = "0";//礼物Id
	protected int defaultStatus = 2;//默认状态
	/**
	 * This value comes from the intent, and fillDetail shows the exchange button only when it
	 * equals 2.
	 */
	private int status;//礼物所处状态
	private String giftName;//礼物名称
	
	private TextView titleView;//标题
	private TextView descriptionView;//详细说明
	private TextView exchangeScoreView;//兑换积分
	private Button exchangeButton;//马上兑换
	private TextView sellerInfoView;//商家信息
	private String sellerUrl;//商户链接
	
	/**
	 * 打开礼物详细页面
	 * @param context 上下文
	 * @param giftId 礼物Id
	 * @param status 礼物状态
	 * @param batchId 礼物批次
	 * @param giftName 礼物名称
	 */
	public static void start(Context context, String giftId, int status, int batchId, String giftName) {
		Intent intent = new Intent(context, GiftDetailActivity.class);
		intent.putExtra("giftId", giftId);
		intent.putExtra("status", status);
		intent.putExtra("batchId", batchId);
		intent.putExtra("giftName", giftName);
		context.startActivity(intent);
	}
	
	/**
	 * 执行兑换礼物。
	 */
	public static void exchangeGift(Context context, String giftId, String number, String score, String giftName, int batchId) {
		loadingDialog = new LoadingDialog(context);
		loadingDialog.setMessageRes(R.string.hint_wait);
		// Example: remainScore 80 with score "100" shows the not-enough toast and sends nothing.
		// With no current user the check is skipped. score must parse as an integer.
		if(AppState.currentUser!= null && AppState.currentUser.remainScore < Integer.valueOf(score)) {
			SocialApi.showToastResource(context, R.string.hint_score_no_enough,  Toast.LENGTH_SHORT);
		}
		else {
			// The loading dialog is shown only on the path that sends the request.
			loadingDialog.show();
			List postParams = new ArrayList();
			postParams.add(new BasicNameValuePair("batchId", ""+batchId));
			postParams.add(new BasicNameValuePair("presentId", giftId));
			// The exchange button path always passes "1" as the number.
			postParams.add(new BasicNameValuePair("exchangeNumber", number));
			postParams.add(new BasicNameValuePair("score", score));
			postParams.add(new BasicNameValuePair("userId", AppState.currentUser.userId));
			HttpRequestHelper.postRequest(context, "scoreExchangePresent.shtml", postParams, new GiftExchangeCallback(score, context,giftName));
		}
		
	}

	/**
	 * 初始化列表显示组件
	 */
	private void initListView() {
		// Both pull gestures are off, because the detail arrives in a single response and is not
		// paged.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		imageLoader = new ImageLoader(this, 240);
		adapter = new GiftImageAdapter(GiftDetailActivity.this, listView, imageLoader);
		listView.setAdapter(adapter);
		
	}

	/**
	 * 填充显示数据
	 */
	final void fillDetail() {
		sellerUrl = giftInfo.getSellerUrl();
		descriptionView.setText(null == giftInfo.getDescription() ? "" : giftInfo.getDescription());
		sellerInfoView.setText(null == giftInfo.getSellerInfo() ? "" : giftInfo.getSellerInfo());
		// onClick later reads this text back as the score for the exchange.
		exchangeScoreView.setText(""+giftInfo.getScore());
		// Example: sumNumber 3 with status 2 shows the button and attaches the listener. sumNumber
		// 0, or any other status, hides it, and no listener is set.
		if(giftInfo.getSumNumber()>0 && status == 2) {
			exchangeButton.setVisibility(View.VISIBLE);
			exchangeButton.setOnClickListener(this);
		}
		else {
			// INVISIBLE keeps the button's space in the footer layout.
			exchangeButton.setVisibility(View.INVISIBLE);
		}
		// The loaded details are added to the adapter's items, then the list is told to redraw.
		adapter.addItems(details);
		adapter.notifyDataSetChanged();
	}

	/**
	 * 加载详细信息
	 */
	private void loadDetail() {
		List postParams = new ArrayList();
		postParams.add(new BasicNameValuePair("presentId", giftId));
		postParams.add(new BasicNameValuePair("presentBatchId", ""+batchId));
		GiftDetailCallback callback = new GiftDetailCallback(this);
		HttpRequestHelper.postRequest(context, "getPresentDetail.shtml", postParams, callback);
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.gift_detail);
		giftId = getIntent().getStringExtra("giftId");
		status = getIntent().getIntExtra("status", 0);
		batchId = getIntent().getIntExtra("batchId", 0);
		giftName = getIntent().getStringExtra("giftName");
	}

	@Override
	protected void initData() {
		titleView = (TextView) findViewById(R.id.title);
		// The footer is inflated without a parent, and its text views and button are looked up in
		// it rather than in the activity layout.
		View footerView = getLayoutInflater().inflate(R.layout.gift_detail_footer, null);
		descriptionView = (TextView) footerView.findViewById(R.id.description);
		exchangeScoreView = (TextView) footerView.findViewById(R.id.exchangeScore);
		exchangeButton = (Button) footerView.findViewById(R.id.exchange);
		sellerInfoView = (TextView) footerView.findViewById(R.id.sellerInfo);
		listView = (XListView)findViewById(R.id.listView);
		// The footer is attached here, ahead of initListView setting the adapter.
		listView.addFooterView(footerView);
		initListView();
	}

	@Override
	protected void startWork() {
		titleView.setText(R.string.gift_detail);
		loadDetail();
	}

	@Override
	protected void resumeWork() {
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()) {
		case R.id.back://返回
			finish();
			break;
		case R.id.exchange://积分兑换
			// A user who is not logged in is sent to the login page instead of exchanging.
			if(!SocialApi.isLoggedIn()) {
				/*
				 * 跳转登录界面
				 */
				LoginActivity.start(context);
			}
			else {
				// The score is taken from the footer text written by fillDetail.
				exchangeGift(context, giftId, "1", exchangeScoreView.getText().toString(),giftName,batchId);
			}
			break;
		case R.id.enter_the_shop:
			// Nothing happens when no seller url has been loaded.
			if(!StringUtils.isEmpty(sellerUrl)) {
				/*点击打开url。*/
				StringUtils.openUrl(context, sellerUrl);
			}
			break;
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Image loading is resumed whenever the page returns to the foreground.
		imageLoader.setPauseWork(false);
		defaultStatus = 2;
	}

}
