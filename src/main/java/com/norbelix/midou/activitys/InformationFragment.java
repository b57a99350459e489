/*
 * Builds a three-page ViewPager holding an information list, a type list and a teacher list. Each
 * XListView is wired to small listener and callback classes that read and write this fragment's
 * package-private fields. initViews inflates the pages, links the tabs to the pager and requests
 * page 1 of information. Teachers load through searchTeachers, started by the search header or the
 * teacher refresh listener. Paging state sits in mode and page field pairs (infoMode/infoPage,
 * teacherMode/teacherPage). Listeners set these before each request, and response callbacks read
 * them when the reply arrives.
 */
package com.norbelix.midou.activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbelix.midou.R;
import com.norbelix.midou.adapter.ImagePagerAdapter;
import com.norbelix.midou.adapter.InformationAdapter;
import com.norbelix.midou.adapter.ShareTypeAdapter;
import com.norbelix.midou.adapter.TeacherListAdapter;
import com.norbelix.midou.dialog.GoToTopDialog;
import com.norbelix.midou.dialog.LoadingDialog;
import com.norbelix.midou.dialog.MarkerInterface;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.HttpRequestHelper;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.util.StringUtils;
import com.norbelix.midou.util.image.ImageLoader;
import com.norbelix.midou.widgets.BaseFragment;
import com.norbelix.midou.widgets.GoTopListener;
import com.norbelix.midou.widgets.XListView;
import com.norbelix.midou.widgets.XListViewListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class InformationFragment extends BaseFragment implements
		View.OnClickListener {
	private View rootView;
	/**
	 * Three tab labels, indexed like the pager pages and the TabClickListener3 indexes; selectTab
	 * restyles them.
	 */
	private TextView[] tabViews;
	private List pageViews;
	ViewPager viewPager;
	int loadedPages;
	/**
	 * Go-to-top dialog shared by the information and teacher GoTop listeners. It is created on
	 * first show and dismissed whenever the fragment's hidden state changes.
	 */
	GoToTopDialog sharePopup;

	private ImageLoader imageLoader;
	// Modes: 1 refresh, 2 load more
	// Update Information
	XListView informationList;
	InformationAdapter informationAdapter;
	/**
	 * Holds only the last parsed reply, written by MainInfoResponseCallback.verifyResult and read
	 * by its onResult. It is not the full list the adapter shows.
	 */
	List informations;
	int currentTab = 0;
	/**
	 * Starts at 2, and initViews sets 2 again, so the first reply is appended to the empty adapter
	 * instead of going down the refresh path.
	 */
	int infoMode = 2;
	/**
	 * Last information page requested; load-more increments it first, and refresh sets it back to
	 * 1.
	 */
	int infoPage = 1;

	// Type List
	XListView typeList;
	ShareTypeAdapter typeAdapter;
	private int typeMode = 2;
	private int typePage = 1;

	// Teacher List
	XListView teacherList;
	TeacherListAdapter teacherAdapter;
	/**
	 * Last parsed teacher reply, filled by TeacherResponseCallback.verifyResult before its
	 * onResult runs.
	 */
	List<com.norbelix.midou.entitys.UserInfo> teachers;
	int teacherMode = 2;
	int teacherPage = 1;
	/**
	 * Sent unchanged as the type parameter of every teacher search.
	 */
	private int teacherType = 3;

	// Search EditText
	private EditText searchEditText;
	/**
	 * Search text captured for page 1 and reused for the pages that follow.
	 */
	private String keyword;
	private LoadingDialog searchDialog;
	private LinearLayout searchLayout;

	// Selected teacher type
	protected int authorType = 0;
	// Selected teacher id.
	protected String authorId = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with attachToRoot false because the fragment framework adds the returned view
		// to the container itself.
		rootView = inflater.inflate(R.layout.activity_information_main,
				container, false);
		return rootView;
	}

	private void initTypeList(View currentView) {
		typeList = (XListView) currentView
				.findViewById(R.id.informationType_list);
		// Both pull gestures are off, so the type list changes only when code fills its adapter.
		typeList.setPullLoadEnable(false);
		typeList.setPullRefreshEnable(false);
		// One ImageLoader is passed to all three adapters, so this default setting is not limited
		// to the type list.
		imageLoader.setDefaultBitmap((Bitmap) null);

		typeAdapter = new ShareTypeAdapter(context, typeList, imageLoader);
		typeList.setAdapter(typeAdapter);
		typeList.setOnItemClickListener(new TypeItemClickListener(this));
	}

	private void initInformationList(View currentView) {
		XListViewListener currentListener = new MainInfoRefreshListener(this);
		GoTopListener threeListener3 = new MainInfoGoTopListener(this);
		informationList = (XListView) currentView
				.findViewById(R.id.information_list);
		informationList.setPullLoadEnable(true);
		informationList.setPullRefreshEnable(true);
		informationList.setXListViewListener(currentListener);
		informationList.setXListViewGoTopListener(threeListener3);

		informationAdapter = new InformationAdapter(context, informationList,
				imageLoader);
		informationList.setAdapter(informationAdapter);
		informationList.setOnItemClickListener(new MainInfoItemClickListener(this));
	}

	/**
	 * Gives tab i the filled style with white text and every other tab the dull style with
	 * main-colour text. A value outside 0 to 2 leaves all three tabs unselected.
	 */
	void selectTab(int i) {
		for (int j = 0; j < tabViews.length; j++) {
			if (j == i) {
				tabViews[j].setTextColor(context.getResources().getColor(
						R.color.white));
				tabViews[j].setBackgroundDrawable(getResources().getDrawable(
						R.drawable.maincolor_corners18));
			} else {
				tabViews[j].setBackgroundDrawable(getResources().getDrawable(
						R.drawable.dull_red_corners18));
				tabViews[j].setTextColor(context.getResources().getColor(
						R.color.main_color));
			}
		}

	}

	/**
	 * Posts getUserByType.shtml for one page of teachers. The reply goes to a
	 * TeacherResponseCallback holding this page number, which reads teacherMode to choose between
	 * replacing the list and appending to it.
	 */
	public void searchTeachers(int page) {

		// The keyword is read from the box for page 1 only, so a load-more page uses the same text
		// as page 1.
		if (page == 1 || keyword == null) {
			// The null check also covers a first request made for a later page, which then reads
			// whatever the box holds.
			keyword = searchEditText.getText().toString();
		}

		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("type", "" + teacherType));
		params.add(new BasicNameValuePair("filterWords", keyword));

		if (SocialApi.isLoggedIn()) {
			params.add(new BasicNameValuePair("loginUserId",
					AppState.currentUser.userId));
		}

		params.add(new BasicNameValuePair("cuPage", "" + page));
		SocialApi.addPageRow(params);
		TeacherResponseCallback accountCallback2 = new TeacherResponseCallback(
				this, page);
		HttpRequestHelper.postRequest(context,
				"getUserByType.shtml", params, accountCallback2);
	}

	private void initTeacherList(View currentView) {
		XListViewListener threeRefresh3 = new TeacherRefreshListener(this);
		GoTopListener threeGoTop3 = new TeacherGoTopListener(this);
		teacherList = (XListView) currentView.findViewById(R.id.list);
		View headView = this.getActivity().getLayoutInflater()
				.inflate(R.layout.search_head, null);
		searchEditText = (EditText) headView.findViewById(R.id.searchTeacher);
		searchLayout = (LinearLayout) headView.findViewById(R.id.search);
		// The search header is added before setAdapter, which older ListView versions require. It
		// also shifts item positions, which TeacherItemClickListener allows for.
		teacherList.addHeaderView(headView);
		teacherList.setPullLoadEnable(true);
		teacherList.setPullRefreshEnable(false);
		teacherList.setXListViewListener(threeRefresh3);
		teacherList.setXListViewGoTopListener(threeGoTop3);

		imageLoader.setDefaultBitmap((Bitmap) null);
		teacherAdapter = new TeacherListAdapter(context, teacherList,
				imageLoader);
		teacherList.setAdapter(teacherAdapter);
		teacherList.setOnItemClickListener(new TeacherItemClickListener(this));
	}

	/**
	 * Only tab 0 (information) and tab 2 (teachers) scroll; tab 1 and any other value do nothing.
	 */
	private void scrollToTop(int tab) {
		switch (tab) {
		case 0:
			informationList.setSelection(0);
			break;

		case 2:
			teacherList.setSelection(0);
			break;
		}
	}

	/**
	 * Requests one page of information with typeId 0, narrowed to one author when authorId is not
	 * empty. The reply goes to a MainInfoResponseCallback holding this page number.
	 */
	protected void loadInformations(int page) {
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("typeId", "0"));

		if (!StringUtils.isEmpty(authorId)) {
			params.add(new BasicNameValuePair("authorId", authorId));
		}

		params.add(new BasicNameValuePair("cuPage", "" + page));
		SocialApi.addPageRow(params);
		MainInfoResponseCallback callback = new MainInfoResponseCallback(this,
				page);
		HttpRequestHelper.postRequest(context,
				"getInformationSharingList.shtml", params, callback);
	}

	protected void loadTypes() {
		TypeResponseCallback accountCallback = new TypeResponseCallback(this);
		HttpRequestHelper.postRequest(context,
				"getInformationTypeList.shtml", null, accountCallback);
	}

	@Override
	protected void initData() {
		// Created here because initViews builds every list adapter with this loader, so initData
		// must run first.
		imageLoader = new ImageLoader(context, 480);

	}

	@Override
	protected void initViews() {
		LayoutInflater mInflater = getActivity().getLayoutInflater();
		this.pageViews = new ArrayList();
		tabViews = new TextView[3];
		this.viewPager = (ViewPager) rootView.findViewById(R.id.vPager);
		View informView = mInflater.inflate(R.layout.information_list, null);
		View typeView = mInflater
				.inflate(R.layout.information_type_list, null);
		View teacherView = mInflater
				.inflate(R.layout.share_teacher_list, null);
		// The order added fixes the page indexes: 0 information, 1 types, 2 teachers, matching
		// tabViews.
		pageViews.add(informView);
		pageViews.add(typeView);
		pageViews.add(teacherView);
		// News List
		initInformationList(informView);
		// News Type List
		initTypeList(typeView);
		// Teacher List
		initTeacherList(teacherView);

		viewPager.setAdapter(new ImagePagerAdapter(this.pageViews));
		viewPager.setOnPageChangeListener(new SlidingTabPageListener(this));

		tabViews[0] = (TextView) this.rootView.findViewById(R.id.recommend);
		tabViews[1] = (TextView) this.rootView
				.findViewById(R.id.search_information);
		tabViews[2] = (TextView) this.rootView.findViewById(R.id.institution);

		for (int i = 0; i < tabViews.length; i++) {
			TabClickListener3 threeTabClick3 = new TabClickListener3(this, i);
			tabViews[i].setOnClickListener(threeTabClick3);
		}
		viewPager.setCurrentItem(0);
		// Tab 0 is styled directly here rather than waiting for a page change.
		selectTab(0);
		// Information
		infoMode = 2;
		informationList.setFooterState(2);
		SocialApi.getInformationTypes(context);
		loadInformations(1);
	}

	@Override
	protected void initListeners() {
		searchLayout.setOnClickListener(this);
		rootView.findViewById(R.id.logo).setOnClickListener(this);
		rootView.findViewById(R.id.userIcon).setOnClickListener(this);
		rootView.findViewById(R.id.picture).setOnClickListener(this);
		rootView.findViewById(R.id.voice).setOnClickListener(this);
	}

	@Override
	protected void loadData() {
	}

	MarkerInterface selectListener = new TypeSelectListener(this);

	/**
	 * The if statements are separate, but each compares against a different id, so at most one
	 * branch runs per click.
	 */
	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.logo) {
			LoginActivity.start(context);
		}

		if (v.getId() == R.id.userIcon) {
			MainActivity.start(context);
		}

		if (v.getId() == R.id.picture) {
			Intent intent = new Intent(context,CameraOnePhotoAndUpload.class);
			startActivity(intent);
		}

		if (v.getId() == R.id.voice) {
			Intent intent = new Intent(context,RecordAudioAndUpload.class);
			startActivity(intent);
		}

		if (v.getId() == R.id.goToTop) {
			scrollToTop(currentTab);
		}

		// A search always restarts at page 1 in refresh mode, so the reply replaces the teacher
		// list instead of adding to it.
		if (v.getId() == R.id.search) {
			if (searchDialog == null) {
				searchDialog = new LoadingDialog(context);
			}
			searchDialog.setMessageRes(R.string.hint_search);
			teacherMode = 1;
			teacherPage = 1;
			searchTeachers(1);
			teacherAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		this.imageLoader.setPauseOnScroll(false);
		switch (currentTab) {
		case 0:

			break;


		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		// The shared go-to-top dialog is dismissed on every show or hide, so it does not stay on
		// screen over another fragment.
		if (sharePopup != null) {
			sharePopup.dismiss();
		}
		super.onHiddenChanged(hidden);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
