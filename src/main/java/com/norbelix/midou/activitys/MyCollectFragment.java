/*
 * Shows the user's collections in three swipeable tabs: courses, articles and goods. Each tab has
 * its own XListView, adapter, parsed data, load mode and page counter. Helper listener classes set
 * the mode and page and call loadCourses, loadArticles or loadGoods. The matching callback parses
 * the reply into the data field and updates the adapter. Long presses store a pending delete (id,
 * type, position) here, and the confirm dialog's listener and DeleteCollectCallback3 act on it.
 */
package com.norbelix.midou.activitys;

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
import com.norbelix.midou.adapter.CourseAdapter2;
import com.norbelix.midou.adapter.ImagePagerAdapter;
import com.norbelix.midou.adapter.MyCollectAdapter;
import com.norbelix.midou.adapter.MyCollectAdapter2;
import com.norbelix.midou.dialog.ConfirmDialog;
import com.norbelix.midou.dialog.ConfirmDialogCallback;
import com.norbelix.midou.dialog.GoToTopDialog;
import com.norbelix.midou.dialog.LoadingDialog;
import com.norbelix.midou.entitys.Course;
import com.norbelix.midou.entitys.MyCollectInfo;
import com.norbelix.midou.util.AppConstants;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.HttpRequestHelper;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.util.image.ImageLoader;
import com.norbelix.midou.widgets.BaseFragment;
import com.norbelix.midou.widgets.GoTopListener;
import com.norbelix.midou.widgets.XListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 收藏一级列表
 */
public class MyCollectFragment extends BaseFragment implements View.OnClickListener
	{
		/**
		 * Pages are ordered course, article, goods; TabPageChangeListener3 and TabClickListener5
		 * rely on indexes 0, 1 and 2 in that order.
		 */
		ViewPager viewPager;
		private View rootView;
		private List<View> pageViews;
		private TextView[] tabViews;
		/**
		 * One third of the screen width, set in initViews. It is both the cursor's width and the
		 * distance per tab in the cursor animation.
		 */
		int cursorWidth;
		ImageView cursor;
		GoToTopDialog popupMenu;
		GoTopListener goTopListener = new TabMenuListener(this);
		private int reserved = 0;
		private ImageLoader imageLoader;
		LoadingDialog loadingDialog;
		ConfirmDialog confirmDialog;
		/**
		 * Pending delete, written by a long-press listener and read by the dialog listener and the
		 * delete callback. deleteType is 0 goods, 1 article, 2 course, which is not the tab order.
		 */
		int deleteId;
		int deleteType;
		int deletePosition;
		private ConfirmDialogCallback deleteDialogListener = new DeleteDialogListener(this);
		// load modes: 1 = refresh, 2 = load more
		XListView courseList;
		CourseAdapter2 courseAdapter;
		List<Course> courseData;
		/**
		 * Load mode starts at 2 (load more), so a first fetch appends into an empty adapter.
		 */
		int courseLoadMode = 2;
		/**
		 * Pages start at 1 and are advanced by the list listeners; a lazy load on tab switch
		 * reuses the current value.
		 */
		int coursePage = 1;
		XListView articleList;
		MyCollectAdapter2 articleAdapter;
		List<MyCollectInfo> articleData;
		int articleLoadMode = 2;
		int articlePage = 1;
		MyCollectAdapter goodsAdapter;
		List<MyCollectInfo> goodsData;
		XListView goodsList;
		private int unusedMode = 1;
		/**
		 * Index of the page shown last, updated after each page change so the cursor animation
		 * knows where it starts.
		 */
		int currentTab = 0;
		protected int selectedType = 1;
		int goodsLoadMode = 2;
		int goodsPage = 1;

		/**
		 * Must run after onCreateView has set rootView, which every lookup here reads. It builds
		 * the three pages, binds each list, wires the pager and tabs, and then fetches the first
		 * course page.
		 */
		@Override
		protected void initViews()
			{
				imageLoader = new ImageLoader(context, 480);
				cursor = (ImageView) rootView.findViewById(R.id.cursor);
				LayoutInflater inflater = getActivity().getLayoutInflater();
				pageViews = new ArrayList<View>();
				tabViews = new TextView[3];
				// The cursor spans one tab, so a 1080-pixel-wide screen gives a cursorWidth of
				// 360.
				cursorWidth = AppConstants.screenWidth / tabViews.length;
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(cursorWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
				cursor.setLayoutParams(params);
				viewPager = (ViewPager) rootView.findViewById(R.id.vPager);
				View itemView1 = inflater.inflate(R.layout.my_collect_course_list, null);
				View itemView2 = inflater.inflate(R.layout.my_collect_list, null);
				View itemView3 = inflater.inflate(R.layout.my_goods_list, null);
				pageViews.add(itemView1);
				pageViews.add(itemView2);
				pageViews.add(itemView3);
				// The lists must exist before the course footer is set below and before any page
				// listener can fire.
				initCourseList(itemView1);
				initArticleList(itemView2);
				initGoodsList(itemView3);
				viewPager.setAdapter(new ImagePagerAdapter(pageViews));
				viewPager.setCurrentItem(0);
				viewPager.setOnPageChangeListener(new TabPageChangeListener3(this));
				tabViews[0] = (TextView) rootView.findViewById(R.id.course);
				tabViews[1] = (TextView) rootView.findViewById(R.id.article);
				tabViews[2] = (TextView) rootView.findViewById(R.id.goods);
				for (int index = 0; index < tabViews.length; index++)
					{
						// Each tab gets its own listener that holds its index and selects that
						// pager page.
						tabViews[index].setOnClickListener(new TabClickListener5(this, index));
					}
				viewPager.setCurrentItem(0);
				updateTabColors(0);
				// Only the course tab loads at start; the article and goods tabs load when first
				// selected and still empty.
				courseLoadMode = 2;
				courseList.setFooterState(2);
				SocialApi.getInformationTypes(context);
				loadCourses(1);
			}

		private void initCourseList(View parent)
			{
				CourseListListener listener = new CourseListListener(this);
				courseList = (XListView) parent.findViewById(R.id.courseList);
				courseList.setPullLoadEnable(true);
				courseList.setPullRefreshEnable(true);
				courseList.setXListViewListener(listener);
				// This replaces the 480 loader made in initViews, and the article and goods
				// adapters created afterwards share this 240 one.
				imageLoader = new ImageLoader(context, 240);
				courseAdapter = new CourseAdapter2(context, courseList, imageLoader);
				courseList.setAdapter(courseAdapter);
				courseList.setOnItemClickListener(new CourseItemClickListener3(this));
				courseList.setOnItemLongClickListener(new CourseItemLongClickListener(this));
			}

		/**
		 * Colors the tab at currentItem with the main color and every other tab gray.
		 */
		final void updateTabColors(int currentItem)
			{
				for (int index = 0; index < tabViews.length; index++)
					{
						if (index == currentItem)
							{
								tabViews[index].setTextColor(context.getResources().getColor(R.color.main_color));
							}
						else
							{
								tabViews[index].setTextColor(context.getResources().getColor(R.color.gray_50_color));
							}
					}
			}

		private void initGoodsList(View parent)
			{
				GoodsListListener listener = new GoodsListListener(this);
				goodsList = (XListView) parent.findViewById(R.id.goodsList);
				goodsList.setPullLoadEnable(true);
				goodsList.setPullRefreshEnable(true);
				goodsList.setXListViewListener(listener);
				// Clears the default bitmap on the shared loader, which the course adapter also
				// uses.
				imageLoader.setDefaultBitmap((Bitmap) null);
				goodsAdapter = new MyCollectAdapter(context, goodsList, imageLoader);
				goodsList.setAdapter(goodsAdapter);
				goodsList.setOnItemClickListener(new GoodsItemClickListener2(this));
				goodsList.setOnItemLongClickListener(new GoodsItemLongClickListener(this));
			}

		private void initArticleList(View parent)
			{
				ArticleListListener listener = new ArticleListListener(this);
				articleList = (XListView) parent.findViewById(R.id.list);
				articleList.setPullLoadEnable(true);
				articleList.setPullRefreshEnable(true);
				articleList.setXListViewListener(listener);
				// Only the article list gets the go-to-top listener.
				articleList.setXListViewGoTopListener(goTopListener);
				imageLoader.setDefaultBitmap((Bitmap) null);
				articleAdapter = new MyCollectAdapter2(context, articleList, imageLoader);
				articleList.setAdapter(articleAdapter);
				articleList.setOnItemClickListener(new ArticleItemClickListener(this));
				articleList.setOnItemLongClickListener(new ArticleItemLongClickListener(this));
			}

		@Override
		protected void initData()
			{
			}

		@Override
		protected void initListeners()
			{
			}

		@Override
		protected void loadData()
			{
			}

		/**
		 * The loading dialog is made once and reused, but a new confirm dialog is built on each
		 * call. Its OK and cancel go to deleteDialogListener, which reads the delete fields
		 * already set by the caller.
		 */
		public void showDeleteDialog()
			{
				if (loadingDialog == null)
					{
						loadingDialog = new LoadingDialog(context);
					}
				loadingDialog.setMessageRes(R.string.hint_deleting);
				confirmDialog = new ConfirmDialog(context, R.layout.alert_dialog);
				confirmDialog.setCallback(deleteDialogListener);
				confirmDialog.setMessage(R.string.hint_delete_collect);
				confirmDialog.show();
			}

		/**
		 * Requests one page of collected articles (type 1) for the current user. The callback
		 * captures page, so overlapping requests each report their own page.
		 */
		protected void loadArticles(int page)
			{
				final List<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
				parameters.add(new BasicNameValuePair("userId", AppState.currentUser.userId));
				parameters.add(new BasicNameValuePair("type", "1"));
				parameters.add(new BasicNameValuePair("cuPage", page+""));
				SocialApi.addPageRow(parameters);
				ArticleCollectCallback callback = new ArticleCollectCallback(this, page);
				HttpRequestHelper.postRequest(context, "getCollectByUserId.shtml", parameters, callback);
			}

		/**
		 * Requests one page of collected courses; the service's type code is 2.
		 */
		void loadCourses(int page)
			{
				List<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
				parameters.add(new BasicNameValuePair("userId", AppState.currentUser.userId));
				parameters.add(new BasicNameValuePair("type", "2"));
				parameters.add(new BasicNameValuePair("cuPage", page+""));
				SocialApi.addPageRow(parameters);
				CourseCollectCallback2 callback = new CourseCollectCallback2(this, page);
				HttpRequestHelper.postRequest(context, "getCollectByUserId.shtml", parameters, callback);
			}

		/**
		 * Requests one page of collected goods; the service's type code is 0.
		 */
		protected void loadGoods(int page)
			{
				final List<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
				parameters.add(new BasicNameValuePair("userId", AppState.currentUser.userId));
				parameters.add(new BasicNameValuePair("type", "0"));
				parameters.add(new BasicNameValuePair("cuPage", page+""));
				SocialApi.addPageRow(parameters);
				GoodsCollectCallback2 callback = new GoodsCollectCallback2(this, page);
				HttpRequestHelper.postRequest(context, "getCollectByUserId.shtml", parameters, callback);
			}

		@Override
		public void onClick(View v)
			{
			}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
			{
				// Stored so initViews can find the cursor, pager and tab views.
				rootView = inflater.inflate(R.layout.my_collect, container, false);
				return rootView;
			}

	}
