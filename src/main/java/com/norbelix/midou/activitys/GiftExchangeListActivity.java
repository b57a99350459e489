/*
 * Shows a paged log of exchanges for one gift batch, fetched from getExchangeLogByBatchId.shtml.
 * The batch id arrives in the "byStagesId" extra. initData binds the title and list, and
 * initListView attaches the refresh listener and the adapter. startWork then requests page 1. Each
 * page request is answered by a GiftExchangeListCallback built with that page index.
 */
package com.norbelix.midou.activitys;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.norbelix.midou.R;
import com.norbelix.midou.adapter.GiftExchangeAdapter;
import com.norbelix.midou.util.HttpRequestHelper;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.util.image.ImageLoader;
import com.norbelix.midou.widgets.XListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 兑换日志列表界面。
 * 
 */
public class GiftExchangeListActivity extends BaseActivity implements View.OnClickListener {
	
	List exchanges;//兑换礼物列表数据
	GiftExchangeAdapter adapter;//礼物兑换适配器
	
	XListView listView;//兑换礼物列表

	private TextView titleView;//标题
	private ImageLoader imageLoader;//图片下载器
	
	int defaultPageSize = 2;
	int firstPage = 1;//第一页
	/**
	 * The "0" default is replaced in initViews by the "byStagesId" extra, and the value is sent as
	 * presentBatchId.
	 */
	private String batchId = "0";//兑换礼物批次Id
	
	/**
	 * 打开界面
	 * @param context 上下文
	 * @param byStagesId 兑换批次
	 */
	public static void start(Context context, String byStagesId) {
		Intent intent = new Intent(context, GiftExchangeListActivity.class);
		intent.putExtra("byStagesId", byStagesId);
		context.startActivity(intent);
	}
	/**
	 * 初始化列表显示组件
	 */
	private void initListView() {
		GiftExchangeRefreshListener giftExchangeRefreshListener = new GiftExchangeRefreshListener(GiftExchangeListActivity.this);//设置刷新的数据
		// The list is looked up again from the activity layout, so this is the same view initData
		// just found.
		listView = (XListView)findViewById(R.id.listView);
		listView.setPullLoadEnable(true);
		// Only pull-up paging is on; pull-down refresh is disabled.
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(giftExchangeRefreshListener);
		imageLoader = new ImageLoader(this, 240);
		adapter = new GiftExchangeAdapter(this, listView, imageLoader);//设置内容适配器
		listView.setAdapter(adapter);
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.gift_exchange_list);
		batchId = getIntent().getStringExtra("byStagesId");
	}
	/**
	 * 加载兑换日志
	 */
	protected void loadExchangeLog(int pageIndex) {
		List postParams = new ArrayList();
		postParams.add(new BasicNameValuePair("presentBatchId", batchId));
		// The page index is sent as cuPage, and the callback gets the same index.
		postParams.add(new BasicNameValuePair("cuPage", ""+pageIndex));
		SocialApi.addPageRow(postParams);
		GiftExchangeListCallback giftExchangeListCallback = new GiftExchangeListCallback(GiftExchangeListActivity.this,pageIndex);
		HttpRequestHelper.postRequest(context, "getExchangeLogByBatchId.shtml", postParams, giftExchangeListCallback);
	}

	@Override
	protected void initData() {
		titleView = (TextView) findViewById(R.id.title);
		listView = (XListView)findViewById(R.id.listView);
		initListView();
	}

	@Override
	protected void startWork() {
		titleView.setText(R.string.exchange_list);
		// The footer state is set once here, before the first page is requested.
		listView.setFooterState(2);
		loadExchangeLog(1);
	}

	@Override
	protected void resumeWork() {
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()) {
		case R.id.back://返回箭头点击事件
			finish();
			break;
		}
	}

}
