/*
 * Lists the information articles of one naming activity, page by page. initViews reads the
 * activity id and author from the intent. initData finds the list and calls initList, which wires
 * the load-more listener, image loader, adapter and item-click handler, and startWork requests
 * page 1. Each reply either replaces or extends informationList, and the adapter is then refilled
 * with the whole list.
 */
package com.norbelix.midou.activitys;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.norbelix.midou.R;
import com.norbelix.midou.adapter.NamingInformationAdapter;
import com.norbelix.midou.util.HttpCallback;
import com.norbelix.midou.util.HttpRequestHelper;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.util.image.ImageLoader;
import com.norbelix.midou.widgets.XListView;
import com.norbelix.midou.widgets.XListViewListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/** 图文信息页面 */
public class NamingInformationListActivity extends BaseActivity implements View.OnClickListener {

	/** 标题栏 */
	private TextView titleText;
	/** 列表 */
	XListView listView;
	/** 适配器 */
	NamingInformationAdapter informationAdapter;
	private ImageLoader imageLoader;
	/**
	 * Refresh always reloads page 1, while load-more starts at page 2 and advances after each
	 * request, whether or not it succeeded.
	 */
	int refreshPage = 1;
	int loadMorePage = 2;
	/** 图文信息列表 */
	List informationList;
	/** 发布者 */
	String author;
	/**
	 * Replaced in initViews by the intent extra, which is null when missing.
	 */
	private String activityId = "0";

	/** 加载一页资讯 */
	void loadInformations(final int loadMode) {
		// loadMode is the page number sent as cuPage; a value of 1 also makes the reply replace
		// the list.
		List<BasicNameValuePair> params = new ArrayList();
		params.add(new BasicNameValuePair("activityId", activityId));
		params.add(new BasicNameValuePair("cuPage", loadMode + ""));
		SocialApi.addPageRow(params);
		HttpCallback callback = new HttpCallback() {
			@Override
			public void success(JSONObject json) {
				List listfromJson = SocialApi.json2InformationList(json.optString("data"));
				// 赋值
				if (informationList == null || loadMode == 1) {
					informationList = listfromJson;
				} else {
					// A later page sets footer state 4 when it comes back empty, otherwise 0.
					listView.setFooterState(listfromJson.isEmpty() ? 4 : 0);
					informationList.addAll(listfromJson);
				}
				// 填充视图
				informationAdapter.clear();
				informationAdapter.addItems(informationList);
				informationAdapter.notifyDataSetChanged();
			}

			@Override
			public void error(int status) {
				// 加载失败。
				listView.stopRefresh();
				listView.stopLoadMore();
			}
		};
		HttpRequestHelper.postRequest(context, "getInfoShraingForActivityList.shtml", params, callback);
	}

	public static void start(Context context, String namingActivityId, String author) {
		Intent intent = new Intent(context, NamingInformationListActivity.class);
		// The id goes under the namingActivityId key, which initViews reads.
		intent.putExtra("namingActivityId", namingActivityId);
		intent.putExtra("author", author);
		context.startActivity(intent);
	}

	/** 绘制页面 */
	@Override
	protected void initViews() {
		setContentView(R.layout.naming_information_list);
		activityId = getIntent().getStringExtra("namingActivityId");
		author = getIntent().getStringExtra("author");
	}

	/** 初始化控件数据 */
	@Override
	protected void initData() {
		titleText = (TextView) findViewById(R.id.title);
		listView = (XListView) findViewById(R.id.naming_information_List);
		initList(listView);
	}

	/** 配置控件行为 */
	@Override
	protected void startWork() {
		titleText.setText(R.string.information_button);
		// 根据intent参数加载数据。
		loadInformations(1);
	}

	/** 响应用户行为 */
	@Override
	protected void resumeWork() {
	}

	/** 监听行为 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
				case R.id.back:
					this.finish();
					break;
		}
	}

	private void initList(View listLayout) {
		XListViewListener listener = new XListViewListener() {
			@Override
			public void onRefresh() {
				// Refresh reloads page 1 and stops any load-more in progress. Load-more requests
				// loadMorePage and then increments it, so successive pulls ask for pages 2, 3 and
				// 4.
				loadInformations(1);
				refreshPage = 1;
				listView.stopLoadMore();
			}

			@Override
			public void onLoadMore() {
				loadInformations(loadMorePage);
				loadMorePage++;
				listView.stopRefresh();
			}
		};
		// 看更多，加载资讯列表
		listView = (XListView) listLayout.findViewById(R.id.naming_information_List);
		listView.setPullLoadEnable(true);
		// Only pull-up load-more is on; pull-to-refresh is off, so pulling never reaches
		// onRefresh.
		listView.setPullRefreshEnable(false);
		// 设置下拉刷新事件和加载更多事件的监听器。
		listView.setXListViewListener(listener);
		// 图片加载工具
		imageLoader = new ImageLoader(this, 240);
		// 设置适配器
		informationAdapter = new NamingInformationAdapter(this, listView, imageLoader, author);
		// The adapter also receives the author name from the intent.
		listView.setAdapter(informationAdapter);

		listView.setOnItemClickListener(new NamingInformationItemClickListener(this));
	}

}
