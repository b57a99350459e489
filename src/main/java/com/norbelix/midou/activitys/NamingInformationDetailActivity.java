/*
 * Shows one information article. initViews reads the id and author from the intent, initData binds
 * the title, author, view-count and web views, and startWork sets the bar title and posts the id
 * to the server. On success the data field is parsed into information, and fillData writes the
 * text fields and loads the article's HTML into the WebView. On error only the spinner is hidden.
 * start builds the intent with the two extras this screen reads.
 */
package com.norbelix.midou.activitys;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.norbelix.midou.R;
import com.norbelix.midou.entitys.InformationDetail;
import com.norbelix.midou.util.HttpCallback;
import com.norbelix.midou.util.HttpRequestHelper;
import com.norbelix.midou.util.SocialApi;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class NamingInformationDetailActivity extends BaseActivity implements View.OnClickListener {

	/** 资讯ID */
	private String informationId = "0";
	/** 标题栏 */
	private TextView titleText;
	/**
	 * The author name comes from the intent, not from the server reply.
	 */
	private String author;
	/** 标题 */
	private TextView titleNameText;
	/** 作者 */
	private TextView authorText;
	/** 浏览次数 */
	private TextView viewCountText;
	/** WebView */
	private WebView contentWebView;
	InformationDetail information;

	/** 加载资讯详情 */
	private void loadInformation(int loadMode) {
		// The spinner stays visible until either callback hides it; the loadMode argument is not
		// sent with the request.
		moreBar.setVisibility(View.VISIBLE);
		List<BasicNameValuePair> params = new ArrayList();
		params.add(new BasicNameValuePair("informationId", informationId));

		HttpCallback callback = new HttpCallback(){
			@Override
			public void success(JSONObject json) {
				moreBar.setVisibility(View.GONE);
				// 解析详细信息
				information = SocialApi.json2InformationDetail(json.optString("data"));
				// 填充数据
				fillData();
			}
			@Override
			public void error(int status) {
				moreBar.setVisibility(View.GONE);
			}
		};
		HttpRequestHelper.postRequest(context, "getInfoForActivityDetail.shtml", params, callback);
	}

	public static void start(Context context, String informationId, String author) {
		Intent intent = new Intent(context, NamingInformationDetailActivity.class);
		intent.putExtra("informationId", informationId);
		intent.putExtra("author", author);
		context.startActivity(intent);
	}

	/** 填充数据 */
	final void fillData() {
		titleNameText.setText(information.getTitle() == null ? "" : information.getTitle());
		// A missing author still shows the bare label.
		authorText.setText(author == null ? "发布者:" : "发布者:" + author);
		viewCountText.setText(information.getPageView() + "");
		String contentContainer = information.getContent();
		// With a null base URL the page loads as about:blank, so relative links in the HTML have
		// no host to resolve against.
		contentWebView.loadDataWithBaseURL(null, contentContainer, "text/html", "utf-8", null);
	}

	/** 绘制页面 */
	@Override
	protected void initViews() {
		setContentView(R.layout.naming_information_detail);
		informationId = getIntent().getStringExtra("informationId");
		author = getIntent().getStringExtra("author");
	}

	/** 初始化控件数据 */
	@Override
	protected void initData() {
		titleText = (TextView) findViewById(R.id.title);
		titleNameText = (TextView) findViewById(R.id.titleName);
		authorText = (TextView) findViewById(R.id.author);
		viewCountText = (TextView) findViewById(R.id.viewCount);
		contentWebView = (WebView) findViewById(R.id.webView);
	}

	/** 配置控件行为 */
	@Override
	protected void startWork() {
		titleText.setText(R.string.match_information_detail);
		// 根据intent参数加载数据。
		loadInformation(1);
	}

	/** 响应用户行为 */
	@Override
	protected void resumeWork() {

	}

	/** 监听行为 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
				// Only the back id is handled; it closes the page.
				case R.id.back:
					this.finish();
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
	}

}
