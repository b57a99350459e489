/*
 * Shows the signed-in user's collected goods or articles in one XListView, with two header buttons
 * switching between a goods adapter and an article adapter. Each load posts
 * getCollectByUserId.shtml with the tab's type and page. A GoodsListCallback or
 * ArticleListCallback then puts the reply into goodsList or articleList and from there into the
 * matching adapter. The package-visible fields are state shared with these helper classes.
 * loadType and pageIndex drive paging, and currentType picks the tab. objectId, deletePosition and
 * collectType carry a long-pressed row to the delete dialog and its callbacks.
 */
package com.norbelix.midou.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norbelix.midou.R;
import com.norbelix.midou.adapter.MyCollectAdapter;
import com.norbelix.midou.adapter.MyCollectAdapter2;
import com.norbelix.midou.dialog.ConfirmDialog;
import com.norbelix.midou.dialog.ConfirmDialogCallback;
import com.norbelix.midou.dialog.GoToTopDialog;
import com.norbelix.midou.dialog.LoadingDialog;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.HttpRequestHelper;
import com.norbelix.midou.util.ResultCallback;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.util.image.ImageLoader;
import com.norbelix.midou.widgets.BaseFragment;
import com.norbelix.midou.widgets.GoTopListener;
import com.norbelix.midou.widgets.XListView;
import com.norbelix.midou.widgets.XListViewListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class CollectListFragment extends BaseFragment implements
		View.OnClickListener {
	// 上拉加载更多
	int loadType = 2;
	/**
	 * Page number of the last load. onLoadMore pre-increments it, so the first load-more asks for
	 * page 2, and both tab buttons reset it to 1.
	 */
	int pageIndex = 1;
	LoadingDialog progressDialog;
	ConfirmDialog deleteDialog;
	/**
	 * Adapter index of the row chosen for deletion, that is, the list position minus the three
	 * leading rows.
	 */
	int deletePosition;
	/**
	 * Tab type (0 or 1) captured at the long press; it is sent with the delete request and picks
	 * which adapter the removal applies to.
	 */
	int collectType;
	int objectId;
	XListView listView;
	GoToTopDialog goTopHelper;
	MyCollectAdapter goodsAdapter;
	List goodsList;
	MyCollectAdapter2 articleAdapter;
	List articleList;
	private View rootView;
	protected int currentType = 1; // 0表示商品，1表示文章
	private ImageLoader imageCache;

	/**
	 * Opens Host rather than the fragment directly, because the fragment needs an activity to be
	 * placed in.
	 */
	public static void start(Context from) {
		Intent intent = new Intent(from, Host.class);
		from.startActivity(intent);
	}

	/** The screen start opens: it shows this list on its own. */
	public static class Host extends Activity {
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Only a fresh start adds the fragment. After a state restore the fragment manager
			// re-adds the saved fragment, so adding here too would create a second copy.
			if (savedInstanceState == null) {
				getFragmentManager().beginTransaction()
						.add(android.R.id.content, new CollectListFragment()).commit();
			}
		}
	}

	/**
	 * One DeleteConfirmListener serves every delete dialog; it reads the target row from the
	 * fragment's fields when OK is pressed.
	 */
	private ConfirmDialogCallback deleteListener = new DeleteConfirmListener(
			this);

	GoTopListener goTopListener = new GoTopButtonListener(this);

	/**
	 * Sets footer state 2 before the request starts; a type other than 0 or 1 sets the footer and
	 * loads nothing.
	 */
	final void loadByType(int type, int page) {
		listView.setFooterState(2);
		if (type == 0) {
			loadGoods(page);
		} else if (type == 1) {
			loadArticles(page);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.my_collect_list, container, false);
		return rootView;
	}

	/**
	 * initViews passes in the list itself, and View.findViewById returns a view whose own id
	 * matches, so the lookup below gives back that same list.
	 */
	private void initListView(View view) {
		XListViewListener listViewListener = new PullRefreshListener(this);
		listView = (XListView) view.findViewById(R.id.list);
		View headView = getActivity().getLayoutInflater().inflate(
				R.layout.my_collect_head, null);
		listView.addHeaderView(headView);
		headView.findViewById(R.id.goods_collection).setOnClickListener(this);
		headView.findViewById(R.id.article_collection).setOnClickListener(this);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(listViewListener);
		listView.setXListViewGoTopListener(goTopListener);
		// imageCache must already exist here, which is why initViews builds it before calling
		// initListView; both adapters share it.
		imageCache.setDefaultBitmap((Bitmap) null);
		this.goodsAdapter = new MyCollectAdapter(context, listView, imageCache);
		this.articleAdapter = new MyCollectAdapter2(context, listView,
				imageCache);
		// The article tab is shown first, matching currentType 1. Its Init listeners act like the
		// article listeners that the tab button installs.
		listView.setAdapter(articleAdapter);
		listView.setOnItemClickListener(new InitArticleClickListener(this));
		listView.setOnItemLongClickListener(new InitArticleLongClickListener(this));
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initListeners() {

	}

	@Override
	protected void loadData() {
		// Loads page 1 of the current tab; listView must exist by now because loadByType sets its
		// footer.
		loadByType(currentType, 1);
	}

	@Override
	protected void initViews() {
		imageCache = new ImageLoader(context, 240);
		listView = (XListView) rootView.findViewById(R.id.list);
		this.initListView(listView);
	}

	public void showDeleteDialog() {
		// The loading dialog is created once and reused. It only gets its message here, and
		// DeleteCollectCallback dismisses it when the reply comes.
		if (progressDialog == null) {
			progressDialog = new LoadingDialog(context);
		}
		progressDialog.setMessageRes(R.string.hint_deleting);
		// A new confirm dialog is built on each long press and kept in deleteDialog, so
		// DeleteConfirmListener and DeleteCollectCallback can close it.
		this.deleteDialog = new ConfirmDialog(context, R.layout.alert_dialog);
		deleteDialog.setCallback(deleteListener);
		deleteDialog.setMessage(R.string.hint_delete_collect);
		deleteDialog.show();
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.return_btn) {
		}
		// Switching tabs resets paging to loadType 2 and page 1, swaps in the tab's adapter and
		// listeners, empties the adapter and loads page 1. Because loadType is 2, the first page
		// is appended to the emptied adapter; a first page shorter than AppConstants.maxRetries is
		// shown and sets footer state 4.
		if (view.getId() == R.id.goods_collection) {
			currentType = 0;
			this.loadType = 2;
			this.pageIndex = 1;
			// The go-to-top dialog is dismissed only if GoTopButtonListener has already created
			// it.
			if (goTopHelper != null) {
				goTopHelper.dismiss();
			}
			listView.setAdapter(goodsAdapter);
			listView.setOnItemClickListener(new GoodsClickListener(this));
			listView.setOnItemLongClickListener(new GoodsLongClickListener(this));
			goodsAdapter.clear();
			loadByType(currentType, 1);
		}
		if (view.getId() == R.id.article_collection) {
			currentType = 1;
			this.loadType = 2;
			this.pageIndex = 1;
			if (goTopHelper != null) {
				goTopHelper.dismiss();
			}
			listView.setAdapter(articleAdapter);
			listView.setOnItemClickListener(new ArticleClickListener(this));
			listView.setOnItemLongClickListener(new ArticleLongClickListener(this));
			articleAdapter.clear();
			loadByType(currentType, 1);
		}
	}

	protected void loadGoods(int page) {
		// Goods and articles use the same endpoint and differ only in the type value "0" or "1"
		// and in the callback; cuPage carries the page number as a decimal string.
		List nvps = new ArrayList();
		nvps.add(new BasicNameValuePair("userId", AppState.currentUser.userId));
		nvps.add(new BasicNameValuePair("type", "0"));
		nvps.add(new BasicNameValuePair("cuPage", page + ""));
		SocialApi.addPageRow(nvps);
		// The callback copies loadType when it is constructed, so loadType has to be set before
		// this line to affect this request.
		ResultCallback callback = new GoodsListCallback(this, page);
		HttpRequestHelper.postRequest(context, "getCollectByUserId.shtml", nvps,
				callback);
	}

	protected void loadArticles(int page) {
		List nameValuePairs = new ArrayList();
		nameValuePairs.add(new BasicNameValuePair("userId",
				AppState.currentUser.userId));
		nameValuePairs.add(new BasicNameValuePair("type", "1"));
		nameValuePairs.add(new BasicNameValuePair("cuPage", page + ""));
		SocialApi.addPageRow(nameValuePairs);
		ResultCallback callback = new ArticleListCallback(this, page);
		HttpRequestHelper.postRequest(context, "getCollectByUserId.shtml",
				nameValuePairs, callback);
	}
}
