/*
 * Lists the goods of one shop in a two-column paged list. The shop id arrives as the goodId extra,
 * initData sets up the list and the adapter, and startWork asks for page 1. GoodsPagingListener
 * asks for later pages through loadGoods. Each reply goes to a GoodsListCallback2 built with the
 * page number it was requested for.
 */
package com.norbelix.midou.activitys;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.norbelix.midou.R;
import com.norbelix.midou.adapter.GoodsAdapter;
import com.norbelix.midou.util.HttpRequestHelper;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.util.image.ImageLoader;
import com.norbelix.midou.widgets.XMultiColumnListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class GoodsActivity extends BaseActivity implements View.OnClickListener{
	XMultiColumnListView goodsListView;
	List goods;
	GoodsAdapter goodsAdapter;
	
	private TextView titleText;
	
	public static void start(Context packageContext, String goodId) {
		Intent intent = new Intent(packageContext, GoodsActivity.class);
		intent.putExtra("goodId", goodId);
		packageContext.startActivity(intent);
	}
	
	/**
	 * The id taken from the goodId extra is sent as shopId; cuPage starts at firstPage, which is
	 * 1, and SocialApi.addPageRow adds the page size.
	 */
	void loadGoods(int currentPage) {
		List params = new ArrayList();

		params.add(new BasicNameValuePair("cuPage", "" + currentPage));
		params.add(new BasicNameValuePair("shopId",goodId));
		SocialApi.addPageRow(params);

		GoodsListCallback2 loadCallback = new GoodsListCallback2(this, currentPage);
		HttpRequestHelper.postRequest(context, "getGoodsByShop.shtml", params, loadCallback);
	}

	
	int firstPage = 1;
	
	private ImageLoader imageLoader;
	
	private String goodId;

	@Override
	protected void initViews() {
		setContentView(R.layout.goods_list);
		
		goodId = getIntent().getStringExtra("goodId");
	}
	
	
	/**
	 * initData passes the list itself as rootView, and View.findViewById returns the view itself
	 * when its id matches, so the lookup finds the same list again.
	 */
	private void initList(View rootView) {
	GoodsPagingListener pagingListener = new GoodsPagingListener(this);

	goodsListView = (XMultiColumnListView) rootView.findViewById(R.id.goodsList);
	goodsListView.setColumnNumber(2);
	// Only pull-to-load is enabled, so pages are added at the end and never refreshed from the
	// top.
	goodsListView.setPullLoadEnable(true);
	goodsListView.setPullRefreshEnable(false);
	goodsListView.setXListViewListener(pagingListener);
	
	imageLoader = new ImageLoader(this, 240);
	goodsAdapter = new GoodsAdapter(this, goodsListView, imageLoader);
	goodsListView.setAdapter(goodsAdapter);
	goodsListView.setOnItemClickListener(new GoodsItemClickListener(this));
}

int columnCount = 2;

	@Override
	protected void initData() {
		titleText = (TextView) findViewById(R.id.title);
		goodsListView = (XMultiColumnListView) findViewById(R.id.goodsList);
		
		initList(goodsListView);
	}

	@Override
	protected void startWork() {
			titleText.setText(R.string.theme_goods);
			loadGoods(firstPage);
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

		default:
			break;
		}
	}

}
