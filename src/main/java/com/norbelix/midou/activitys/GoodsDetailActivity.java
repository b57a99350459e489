/*
 * Shows a product page in a WebView and lets the user add the product to their collection. The
 * goods id and an outside link come from the launch intent. startWork asks the server whether the
 * item is already collected, then loads the detail page built from the id. The two replies go to
 * GoodsCollectStateCallback and GoodsCollectCallback.
 */
package com.norbelix.midou.activitys;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.norbelix.midou.R;
import com.norbelix.midou.dialog.LoadingDialog;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.HttpRequestHelper;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class GoodsDetailActivity extends BaseActivity implements View.OnClickListener {
	private WebView webView;
	LoadingDialog loadingDialog;
	
	private TextView titleText;
	
	private int goodsId;
	
	private String linkUrl;
	
	Button collectButton;
		
	public static void start(Context packageContext, int goodsId,String link) {
		Intent intent = new Intent(packageContext, GoodsDetailActivity.class);
		intent.putExtra("id", goodsId);
		intent.putExtra("link", link);
		packageContext.startActivity(intent);
	}
	
	/**
	 * Sends the goods id as objectId. When the current user has no userId, the login screen opens
	 * instead of a request.
	 */
	private void collectGoods() {
		List params = new ArrayList();
		
		params.add(new BasicNameValuePair("objectId", ""+goodsId));
		
		params.add(new BasicNameValuePair("type", "0"));
		
		if(AppState.currentUser.userId!=null){
			params.add(new BasicNameValuePair("userId", AppState.currentUser.userId));
			GoodsCollectCallback collectCallback = new GoodsCollectCallback(GoodsDetailActivity.this);
			HttpRequestHelper.postRequest(context, "userAddCollectObject.shtml", params, collectCallback);
		}else{
			LoginActivity.start(context);
		}
	}
	
	/**
	 * Reads the goodsId field, not the argument. userId is added only when a user with an id
	 * exists, so a logged-out check sends just goodsId.
	 */
	private void checkCollected(int goodsId) {
		List params = new ArrayList();
		params.add(new BasicNameValuePair("goodsId", "" + this.goodsId));
		if(AppState.currentUser!=null && AppState.currentUser.userId!=null) {
			params.add(new BasicNameValuePair("userId", AppState.currentUser.userId));
		}
		GoodsCollectStateCallback stateCallback = new GoodsCollectStateCallback(this);
		HttpRequestHelper.postRequest(context, "checkCollectGoods.shtml", params, stateCallback);
	}
	
	@Override
	protected void initViews() {
		setContentView(R.layout.goods_detail);
		
		goodsId = getIntent().getIntExtra("id", 0);
		linkUrl = getIntent().getStringExtra("link");
	}
	
	@Override
	protected void initData() {
		
		loadingDialog = new LoadingDialog(context);
		loadingDialog.setMessageRes(R.string.hint_loading);
		titleText = (TextView) findViewById(R.id.title);
		webView = (WebView) findViewById(R.id.webView);
		collectButton = (Button) findViewById(R.id.collectgoods);
		
		
		
        // JavaScript is on for the page, and a wide viewport with overview mode scales the page to
        // the screen width; zoom is turned off.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new GoodsDetailWebViewClient(this));
        WebSettings set = webView.getSettings();  
        set.setBuiltInZoomControls(false);
        set.setSupportZoom(false);
        set.setUseWideViewPort(true);
        set.setLoadWithOverviewMode(true);

	}

	@Override
	protected void startWork() {
			titleText.setText(R.string.goods_detail);
			checkCollected(1);
			// The address built from goodsId goes through AppConstants.serverUrl before it is
			// loaded.
			String url = "http://203.0.113.10:8080/huaer/page/goodsDetail.html?goods="+goodsId ;
			webView.loadUrl(com.norbelix.midou.util.AppConstants.serverUrl(url));
	}

	@Override
	protected void resumeWork() {
		collectButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
			
		case R.id.collectgoods:
			// The login check comes before collectGoods, which on its own falls back to login only
			// when userId is null.
			if (!SocialApi.isLoggedIn()) {
				LoginActivity.start(context);
				break;
			}
			collectGoods();
			break;
			
		case R.id.linkTo:
			// Opens the link passed at launch through StringUtils.openUrl, which may receive null
			// if no link extra was given.
			StringUtils.openUrl(context,linkUrl);
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
}
