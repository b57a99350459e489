/*
 * Builds a two-tab ViewPager screen: tab 0 is a paged list of present batches and tab 1 a list of
 * shop items, each topped by an auto-scrolling ad gallery with indicator dots. initViews wires
 * both lists, their galleries and the tab buttons, then requests page 1 of present batches, and
 * loadData requests the ad list. Each request is posted through HttpRequestHelper.postRequest with
 * a new callback built from this fragment and the page or type. Listener classes in this package
 * read and write the fragment's package-visible fields such as presentLoadMode, presentPage and
 * the adapters.
 */
package com.norbelix.midou.activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbelix.midou.R;
import com.norbelix.midou.adapter.AdHeaderAdapter;
import com.norbelix.midou.adapter.BoutiqueAdapter;
import com.norbelix.midou.adapter.GiftStagingAdapter;
import com.norbelix.midou.adapter.ImagePagerAdapter;
import com.norbelix.midou.dialog.GoToTopDialog;
import com.norbelix.midou.util.AppConstants;
import com.norbelix.midou.util.HttpRequestHelper;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.util.StringUtils;
import com.norbelix.midou.util.image.ImageLoader;
import com.norbelix.midou.views.GuideGallery;
import com.norbelix.midou.views.IndexSelectListener;
import com.norbelix.midou.widgets.BaseFragment;
import com.norbelix.midou.widgets.XListView;
import com.norbelix.midou.widgets.GoTopListener;
import com.norbelix.midou.widgets.XListViewListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 
 * 参审必赢
 * 
 * 
 */
public class GiftFragment extends BaseFragment implements
		View.OnClickListener {

	/**
	 * Inflated in onCreateView; initListeners and initViews look their views up in it, so they
	 * depend on onCreateView having run.
	 */
	private View rootView;

	/***** 详情显示资源id *********/
	//广告位图片
	private GuideGallery headerGallery, boutiqueGallery;
	// 适配器
	AdHeaderAdapter headerAdapter, boutiqueAdapter;

	/**
	 * The present list's header dots are stored in boutiquePointLayout, and the boutique list's
	 * dots in headerPointLayout.
	 */
	LinearLayout boutiquePointLayout, headerPointLayout;

	GoToTopDialog loadingDialog;

	/*********** tab页 ***********/
	// tab标签栏
	private TextView[] tabViews;
	/**
	 * Holds the two tab pages in order, so a page index equals the tab index used by tabViews and
	 * scrollToTop.
	 */
	private List pageViews;
	ViewPager viewPager;
	private ImageLoader imageLoader;

	// tab 指示器
	int cursorWidth;
	/**
	 * Sized in initViews to one tab's width.
	 */
	ImageView cursor;

	/*********** 参审必赢 ***********/
	// list
	XListView presentListView;
	// 适配器
	GiftStagingAdapter presentAdapter;
	// 列表数据
	List presentList;

	/*********** 名品推荐 ***********/
	// list
	XListView boutiqueListView;
	// 适配器
	BoutiqueAdapter boutiqueAdapter2;
	// 列表数据
	List boutiqueList;
	// 广告信息列表
	List adList;

	/**** 当前选中的tab *********/
	int currentTab = 0;
	// 当前listview页码
	int initialOffset = 0;
	// 参审必赢列表下拉刷新 1,上拉加载更多 2
	int presentLoadMode = 2;
	// 参审必赢列表页码
	int presentPage = 1;
	// 名品推荐列表下拉刷新 1,上拉加载更多 2
	int boutiqueLoadMode = 2;
	// 名品推荐列表页码
	int boutiquePage = 1;
	int[] currentPoints = { 0, 0 };

	protected String title = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false, so the framework, not this method, adds the returned view to the
		// container.
		rootView = inflater.inflate(R.layout.activity_competition_awards_main,
				container, false);
		return rootView;
	}

	@Override
	protected void initData() {
		// initViews hands this loader to both galleries and both list adapters, so initData must
		// run before initViews.
		imageLoader = new ImageLoader(context, 480);
	}

	@Override
	protected void initListeners() {
		rootView.findViewById(R.id.logo).setOnClickListener(this);
		rootView.findViewById(R.id.userIcon).setOnClickListener(this);
		rootView.findViewById(R.id.picture).setOnClickListener(this);
		rootView.findViewById(R.id.voice).setOnClickListener(this);
	}

	@Override
	protected void loadData() {
		// Requests the ad list with type 2, which AdListCallback receives along with this
		// fragment.
		loadAdList(2);
	}

	@Override
	protected void initViews() {
		// 获取游标对象
		cursor = (ImageView) rootView.findViewById(R.id.cursor);
		LayoutInflater inflater = getActivity().getLayoutInflater();
		// 1.准备好要显示的界面
		pageViews = new ArrayList();
		View exchange = inflater.inflate(R.layout.gift_staging_list, null);
		View boutique = inflater.inflate(R.layout.boutique_list, null);
		tabViews = new TextView[2];
		// Each tab gets an equal share of the screen width; on a 1080-pixel screen with two tabs,
		// the cursor is 540 pixels wide.
		cursorWidth = AppConstants.screenWidth / tabViews.length;// 每个Tab所占有的长度
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(cursorWidth,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		cursor.setLayoutParams(lp);
		pageViews.add(exchange);
		pageViews.add(boutique);
		// 2.准备一个pagerAdapter
		viewPager = (ViewPager) rootView.findViewById(R.id.vPager);
		// 3.初始化列表
		initPresentList(exchange);
		initBoutiqueList(boutique);
		ImagePagerAdapter adapter = new ImagePagerAdapter(pageViews);
		// 4.页面添加适配器
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
		// 5.tab按钮事件
		tabViews[0] = (TextView) rootView.findViewById(R.id.exchange);
		tabViews[1] = (TextView) rootView.findViewById(R.id.competitive_products);
		// Each tab button gets its own listener holding its index.
		for (int i = 0; i < tabViews.length; i++) {
			tabViews[i].setOnClickListener(new TabClickListener(this, i));
		}
		viewPager.setCurrentItem(0);
		// selectTab reads every element of tabViews, so it has to come after the two lookups
		// above.
		selectTab(0);
		// 6.读取列表
		presentLoadMode = 2;
		presentListView.setFooterState(2);
		loadPresentBatches(1);
	}

	/**
	 * 初始化品牌兑换列表
	 * 
	 * @param view
	 */
	private void initPresentList(View view) {
		// 品牌兑换列表刷新回调
		XListViewListener refreshListener = new CompetitionPullListener(this);
		// 品牌兑换列表滚动回调
		GoTopListener progressHandler = new PresentProgressHandler(this);
		presentListView = (XListView) view.findViewById(R.id.listView);

		View headView = getActivity().getLayoutInflater().inflate(
				R.layout.ad_head, null);
		headerGallery = (GuideGallery) headView.findViewById(R.id.ad);
		boutiquePointLayout = (LinearLayout) headView
				.findViewById(R.id.gallery_point_linear);

		// Type 2 gives this gallery headerAdapter and headerIndexListener.
		setupGallery(headerGallery, 2);
		presentListView.addHeaderView(headView);
		presentListView.setPullLoadEnable(true);
		// Only pull-to-load is enabled; pull refresh is switched off for this list.
		presentListView.setPullRefreshEnable(false);
		presentListView.setXListViewListener(refreshListener);
		presentListView.setXListViewGoTopListener(progressHandler);
		imageLoader.setLoadingImage((Bitmap) null);
		presentAdapter = new GiftStagingAdapter(context,
				presentListView, imageLoader);
		presentListView.setAdapter(presentAdapter);
		presentListView.setOnItemClickListener(new GiftStageItemClickListener(
				this));
	}

	/**
	 * 设置底部和滚动图片
	 * 
	 * @param gallery
	 * @param type
	 */
	private void setupGallery(GuideGallery gallery, int type) {
		// Both types set the gallery height to thumbWidth converted from dip to pixels. Type 3
		// wires the boutique adapter and listener and type 2 the header pair; any other type only
		// gets auto-scroll and the click listener.
		switch (type) {
		case 3:
			int boutiqueHeight = StringUtils.dipToPx(context,
					AppConstants.thumbWidth);
			gallery.getLayoutParams().height = boutiqueHeight;
			boutiqueAdapter = new AdHeaderAdapter(context,
					gallery, imageLoader, boutiqueHeight);
			gallery.setAdapter(boutiqueAdapter);
			gallery.setChangePointViewListener(boutiqueIndexListener);
			break;
		case 2:
			int presentHeight = StringUtils.dipToPx(context,
					AppConstants.thumbWidth);
			gallery.getLayoutParams().height = presentHeight;
			headerAdapter = new AdHeaderAdapter(context, gallery,
					imageLoader, presentHeight);
			gallery.setAdapter(headerAdapter);
			gallery.setChangePointViewListener(headerIndexListener);
			break;
		}
		gallery.startAutoScroll();
		gallery.setOnItemClickListener(new AdClickListener(this, gallery));
	}

	/**
	 * Field initialisers run when the fragment is constructed, so both index listeners exist
	 * before setupGallery hands them to the galleries.
	 */
	IndexSelectListener boutiqueIndexListener = new AdPointPageListener(this);

	IndexSelectListener headerIndexListener = new FeaturePointPageListener(this);

	/**
	 * Appends pointCount dots to layout: dot 0 gets feature_point and the rest get
	 * feature_point_cur, so three items give one feature_point dot followed by two
	 * feature_point_cur dots.
	 */
	void addPointViews(int pointCount, LinearLayout layout) {
		for (int ii = 0; ii < pointCount; ii++) {
			ImageView imageView = new ImageView(context);
			if (ii == 0) {
				imageView.setBackgroundResource(R.drawable.feature_point);
			} else {
				imageView.setBackgroundResource(R.drawable.feature_point_cur);
			}
			layout.addView(imageView);
		}
	}

	/**
	 * 初始化名品推荐列表
	 * 
	 * @param view
	 */
	private void initBoutiqueList(View view) {
		// 名品推荐列表刷新回调
		XListViewListener refreshListener = new ListRefreshListener(this);
		// 名品推荐列表滚动回调
		ProgressDialogHandler progressHandler = new ProgressDialogHandler(this);
		boutiqueListView = (XListView) view.findViewById(R.id.list);

		View headView = getActivity().getLayoutInflater().inflate(
				R.layout.ad_head, null);
		boutiqueGallery = (GuideGallery) headView.findViewById(R.id.ad);
		headerPointLayout = (LinearLayout) headView
				.findViewById(R.id.gallery_point_linear);

		// Type 3 gives this gallery boutiqueAdapter and boutiqueIndexListener.
		setupGallery(boutiqueGallery, 3);
		boutiqueListView.addHeaderView(headView);
		boutiqueListView.setPullLoadEnable(true);
		boutiqueListView.setPullRefreshEnable(false);
		boutiqueListView.setXListViewListener(refreshListener);
		boutiqueListView.setXListViewGoTopListener(progressHandler);
		imageLoader.setLoadingImage((Bitmap) null);
		boutiqueAdapter2 = new BoutiqueAdapter(
				context, boutiqueListView, imageLoader);
		boutiqueListView.setAdapter(boutiqueAdapter2);
		boutiqueListView
				.setOnItemClickListener(new BoutiqueItemClickListener(this));
	}

	/*********************************** tab选中状态设置 ****************************************************************/

	final void selectTab(int position) {
		// The tab at position gets main_color and every other tab gets gray_50_color.
		for (int i = 0; i < tabViews.length; i++) {
			if (i == position) {
				tabViews[i].setTextColor(context.getResources().getColor(
						R.color.main_color));
			} else {
				tabViews[i].setTextColor(context.getResources().getColor(
						R.color.gray_50_color));
			}
		}
	}

	/**
	 * 滚动到顶部
	 */
	private void scrollToTop(int position) {
		// Positions other than 0 and 1 change nothing.
		switch (position) {
		case 0:
			presentListView.setSelection(0);
			break;
		case 1:
			boutiqueListView.setSelection(0);
			break;
		}
	}

	/*********************************** 加载数据 ****************************************************************/

	/**
	 * 参审必赢获取列表异步请求
	 */
	protected void loadPresentBatches(int pageIndex) {
		// cuPage carries the page number as text, for example "3" for page 3, and the list then
		// passes through SocialApi.addPageRow before the post.
		List list = new ArrayList();
		list.add(new BasicNameValuePair("cuPage", pageIndex  + ""));
		SocialApi.addPageRow(list);
		// Each request gets a new callback that keeps its own page number, so overlapping requests
		// each carry their own page.
		GiftStageCallback listener = new GiftStageCallback(this,pageIndex);
		HttpRequestHelper.postRequest(context,
				"getPresentBatchList.shtml", list, listener);
	}

	/**
	 * 名品推荐获取列表异步请求
	 */
	protected void loadShopList(int pageIndex) {
		// Same request shape as loadPresentBatches, posted to getShopList.shtml with a
		// BoutiqueCallback.
		List list = new ArrayList();
		list.add(new BasicNameValuePair("cuPage", pageIndex + ""));
		SocialApi.addPageRow(list);
		BoutiqueCallback listener = new BoutiqueCallback(this,pageIndex);
		HttpRequestHelper.postRequest(context,
				"getShopList.shtml", list, listener);
	}
	
	/**
	 * 加载广告列表
	 */
	protected void loadAdList(int type) {
		List list = new ArrayList();
		// moduleField is always sent as "3"; the type argument travels only with the callback.
		list.add(new BasicNameValuePair("moduleField", "3"));
		AdListCallback listener = new AdListCallback(this,type);
		HttpRequestHelper.postRequest(context, "getAdList.shtml",
				list, listener);
	}

	/*********************************** 控件事件 ****************************************************************/

	@Override
	public void onClick(View view) {
		// The ids are distinct, so at most one branch runs per click; goToTop scrolls the list of
		// currentTab back to its top.
		if (view.getId() == R.id.logo) {
			LoginActivity.start(context);
		}
		if (view.getId() == R.id.userIcon) {
			MainActivity.start(context);
		}
		if (view.getId() == R.id.picture) {
			startActivity(new Intent(context, CameraOnePhotoAndUpload.class));
		}
		if (view.getId() == R.id.voice) {
			startActivity(new Intent(context, RecordAudioAndUpload.class));
		}
		if (view.getId() == R.id.goToTop) {
			scrollToTop(currentTab);
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		// Any existing dialog is closed before the base class handles the hidden change.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		super.onHiddenChanged(hidden);
	}

	@Override
	public void onResume() {
		super.onResume();
		imageLoader.setPauseWork(false);
		switch (currentTab) {
		case 0:
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
