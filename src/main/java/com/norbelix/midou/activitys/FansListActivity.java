/*
 * Shows a paged list of the fans of the user whose id arrives in the intent, fetched from
 * getFansByUserId.shtml. initViews reads the extras, and initData binds the title and list and
 * sets up the adapter and listeners. startWork then requests page 1. Each request is answered by a
 * FansListCallback that is built with the page it asked for, and item taps go to a
 * FansItemClickListener.
 */
package com.norbelix.midou.activitys;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.norbelix.midou.R;
import com.norbelix.midou.adapter.AttentionAdapter;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.HttpRequestHelper;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.util.image.ImageLoader;
import com.norbelix.midou.widgets.XListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 粉丝列表页。
 */
public class FansListActivity extends BaseActivity implements View.OnClickListener {
	
	XListView listView;//粉丝列表
	AttentionAdapter adapter;//内容适配器
	List fans;//粉丝信息
	private ImageLoader imageLoader;//图片下载
	private TextView titleView;//标题
	
	private String myUserId;//我的id
	/**
	 * The "0" default is replaced in initViews by the intent extra, which is null if the caller
	 * did not supply it.
	 */
	private String userId = "0";//用户id

	int defaultFooterState = 2;
	int firstPage = 1;//第一页
	
	/**
	 * 加载粉丝
	 * @param pageIndex 页码
	 */
	void loadFans(int pageIndex) {
		List postParams = new ArrayList();
		// userId names whose fans are listed. loginUserId is added only for a logged-in viewer, so
		// an anonymous request carries just the target id and the paging parameters.
		postParams.add(new BasicNameValuePair("userId", userId));
		if(SocialApi.isLoggedIn()){
			postParams.add(new BasicNameValuePair("loginUserId", AppState.currentUser.userId));
		}
		postParams.add(new BasicNameValuePair("cuPage", ""+pageIndex));
		SocialApi.addPageRow(postParams);
		FansListCallback callback = new FansListCallback(this,pageIndex);
		HttpRequestHelper.postRequest(context, "getFansByUserId.shtml", postParams, callback);
	}
	/**
	 * 打开粉丝列表界面
	 * @param context 上下文
	 * @param userId 用户id
	 * @param myUserId 我的id
	 */
	public static void start(Context context, String userId, String myUserId) {
		Intent intent = new Intent(context, FansListActivity.class);
		intent.putExtra("userId", userId);
		intent.putExtra("myUserId", myUserId);
		context.startActivity(intent);
	}

	/**
	 * 初始化列表显示组件
	 * @param pageView 界面
	 */
	private void initListView(View pageView) {
		FansListRefreshListener refreshListener = new FansListRefreshListener(this);
		// pageView is the list itself, passed from initData. View.findViewById matches the view's
		// own id, so this returns the same list.
		listView = (XListView)pageView.findViewById(R.id.fansList);
		listView.setPullLoadEnable(true);//可以加载
		// Pull-down refresh is off, so page 1 is requested only from startWork, and later pages
		// come through the refresh listener.
		listView.setPullRefreshEnable(false);//不能刷新页面
		listView.setXListViewListener(refreshListener);//分页和刷新的监听器
		imageLoader = new ImageLoader(this, 240);//图片下载显示器
		adapter = new AttentionAdapter(FansListActivity.this, listView, imageLoader);//内容适配器
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new FansItemClickListener(this));//列表项目点击事件
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.fans_list);
		userId = getIntent().getStringExtra("userId");
		myUserId = getIntent().getStringExtra("myUserId");
	}

	@Override
	protected void initData() {
		titleView = (TextView) findViewById(R.id.title);
		listView = (XListView)findViewById(R.id.fansList);
		initListView(listView);
	}

	@Override
	protected void startWork() {
		titleView.setText(R.string.fans_list);
		// The footer state is set once here, before the first page is requested.
		listView.setFooterState(2);
		loadFans(1);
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
		}
	}
}
