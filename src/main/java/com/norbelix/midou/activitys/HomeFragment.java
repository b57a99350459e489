/*
 * Builds the home screen as a ListView whose visible content is all header views: two ad
 * galleries, a navigation menu and three grids of courses and activities. loadData sends one
 * request per section. Each request's callback writes its parsed list into a package-private field
 * here and then fills the matching adapter. Thirty seconds later HomeLoadTask calls loadAll once,
 * which re-requests only the sections whose adapters are still empty. The views and adapters must
 * exist (initViews) before loadData or loadAll run, and imageConfig (initData) must exist before
 * initViews, because every adapter is given it.
 */
package com.norbelix.midou.activitys;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.norbelix.midou.R;
import com.norbelix.midou.adapter.AdHeaderAdapter;
import com.norbelix.midou.adapter.CourseMenuAdapter;
import com.norbelix.midou.adapter.FreeTrialAdapter;
import com.norbelix.midou.adapter.NamingActivityAdapter;
import com.norbelix.midou.dialog.GoToTopDialog;
import com.norbelix.midou.util.AppConstants;
import com.norbelix.midou.util.HttpRequestHelper;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.util.StringUtils;
import com.norbelix.midou.entitys.ShareType;
import com.norbelix.midou.views.GuideGallery;
import com.norbelix.midou.views.IndexSelectListener;
import com.norbelix.midou.widgets.BaseFragment;
import com.norbelix.midou.widgets.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 
 * 描述：首页
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Latest top ad list from AdListCallback2. A successful response replaces it (with null when it
	 * has no data), so only a failed request keeps the previous list.
	 */
	List topAds;
	/**
	 * Latest list from SecondAdListCallback for the second gallery. A success replaces it or sets
	 * it to null, and a failed request keeps the previous list.
	 */
	List secondTopAds;
	private GuideGallery adGallery;
	private GuideGallery secondAdGallery;
	AdHeaderAdapter adAdapter;
	AdHeaderAdapter secondAdAdapter;
	/**
	 * Currently selected dot per gallery: [0] for the first gallery and [1] for the second. Both
	 * start at the first dot, which addPoints draws as selected.
	 */
	int[] adPointIndexes = { 0, 0 };
	LinearLayout adPointLayout;
	LinearLayout secondAdPointLayout;
	/**
	 * One image loader shared by every adapter on this screen.
	 */
	private com.norbelix.midou.util.image.ImageLoader imageConfig;
	private ListView homeListView;
	private View rootView;
	private LinearLayout talentProjectLayout;
	private LinearLayout freeTrialLayout;
	private LinearLayout masterLayout;
	private LinearLayout institutionLayout;
	private LinearLayout competitionAwardLayout;
	private LinearLayout informationPithyLayout;
	private LinearLayout parentingTopicLayout;
	private LinearLayout moreLayout;
	private NoScrollGridView projectGrid;
	CourseMenuAdapter projectAdapter;
	private Button moreCouresButton;
	/**
	 * Filled by ProjectCourseCallback.verifyResult. It is null when the response had no data and
	 * unchanged when parsing throws.
	 */
	List projectCourses;
	private NoScrollGridView freeTrialGrid;
	FreeTrialAdapter freeTrialAdapter;
	private Button moreFreeTrialButton;
	/**
	 * Written by FreeTrialCourseCallback in the same way.
	 */
	List freeTrialCourses;
	private NoScrollGridView namingGrid;
	NamingActivityAdapter namingAdapter;
	private Button moreNamingButton;
	/**
	 * Written by ActivityListCallback in the same way.
	 */
	List namingActivities;
	private GoToTopDialog visibilityListener;
	/**
	 * 1000 * 30 ms is 30 000 ms, the wait before the single retry of empty sections.
	 */
	private final int refreshDelay = 1000 * 30;
	/**
	 * Created in loadData; onDestroy uses it to drop a pending retry.
	 */
	private Handler loadHandler;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.activity_home_main, container, false);
		return rootView;
	}

	@Override
	public void onDestroy() {
		// Removing every pending callback stops HomeLoadTask from running on a destroyed fragment.
		// The null check covers a fragment destroyed before loadData ran.
		if (loadHandler != null) {
			loadHandler.removeCallbacksAndMessages(null);
		}
		super.onDestroy();
	}
	@Override
	protected void initData() {
		imageConfig = new com.norbelix.midou.util.image.ImageLoader(context, 480);
	}

	@Override
	protected void initViews() {
		
		homeListView = (ListView) rootView.findViewById(R.id.homeListView);

		// Each section inflates its own layout and is added as a header, so the order of the
		// addHeaderView calls is the top-to-bottom order on screen.
		View layout = getActivity().getLayoutInflater().inflate(R.layout.ad_head, null);
		adGallery = (GuideGallery) layout.findViewById(R.id.ad);
		adPointLayout = (LinearLayout) layout.findViewById(R.id.gallery_point_linear);
		setupGallery(adGallery, 1);
		homeListView.addHeaderView(layout);

		layout = getActivity().getLayoutInflater().inflate(R.layout.menu_navigation_head, null);
		talentProjectLayout = (LinearLayout) layout.findViewById(R.id.talentProject);
		freeTrialLayout = (LinearLayout) layout.findViewById(R.id.freeTrial);
		masterLayout = (LinearLayout) layout.findViewById(R.id.master);
		institutionLayout = (LinearLayout) layout.findViewById(R.id.institution);
		competitionAwardLayout = (LinearLayout) layout.findViewById(R.id.competitionAward);
		informationPithyLayout = (LinearLayout) layout.findViewById(R.id.informationPithy);
		parentingTopicLayout = (LinearLayout) layout.findViewById(R.id.parentingTopic);
		moreLayout = (LinearLayout) layout.findViewById(R.id.more);
		homeListView.addHeaderView(layout);

		layout = getActivity().getLayoutInflater().inflate(R.layout.menu_coures_list, null);
		projectGrid = (NoScrollGridView) layout.findViewById(R.id.projectView);
		moreCouresButton = (Button) layout.findViewById(R.id.moreCoures);

		setupProjectGrid(projectGrid);
		homeListView.addHeaderView(layout);

		layout = getActivity().getLayoutInflater().inflate(R.layout.menu_free_trial_list, null);
		freeTrialGrid = (NoScrollGridView) layout.findViewById(R.id.listView);
		moreFreeTrialButton = (Button) layout.findViewById(R.id.moreFreeTrial);
		setupFreeTrialGrid(freeTrialGrid);
		homeListView.addHeaderView(layout);
		
		// ad_head is inflated a second time. Each lookup runs on its own copy, so the two
		// galleries and dot rows are distinct views.
		layout = getActivity().getLayoutInflater().inflate(R.layout.ad_head, null);
		secondAdGallery = (GuideGallery) layout.findViewById(R.id.ad);
		secondAdPointLayout = (LinearLayout) layout.findViewById(R.id.gallery_point_linear);
		setupGallery(secondAdGallery, 2);
		homeListView.addHeaderView(layout);
		
		layout = getActivity().getLayoutInflater().inflate(R.layout.home_naming_activity_list, null);
		namingGrid = (NoScrollGridView) layout.findViewById(R.id.listView);
		moreNamingButton = (Button) layout.findViewById(R.id.moreNaming);
		setupNamingGrid(namingGrid);
		homeListView.addHeaderView(layout);
	}

	// Adds one indicator dot per ad page; the first one starts as the selected dot
	void addPoints(int count, LinearLayout pointLayout) {
		for (int i = 0; i < count; i++) {
			// For count 3 this adds one feature_point dot followed by two feature_point_cur dots.
			// Existing children of pointLayout are kept.
			ImageView pointView = new ImageView(context);
			if (i == 0) {
				pointView.setBackgroundResource(R.drawable.feature_point);
			} else {
				pointView.setBackgroundResource(R.drawable.feature_point_cur);
			}
			pointLayout.addView(pointView);
		}
	}

	/**
	 * These listeners are created as the fragment is constructed, so they already exist when
	 * setupGallery hands them to the galleries.
	 */
	IndexSelectListener firstPointListener = new AdPointListener(this);
	IndexSelectListener secondPointListener = new SecondAdPointListener(this);
	/**
	 * flag 1 sets up the first gallery and flag 2 the second. Any other flag creates no adapter
	 * but still starts scrolling and click handling.
	 */
	private void setupGallery(GuideGallery gallery, int flag) {
		int imageWidth;
		switch (flag) {
		case 1:
			// The dip size is converted to pixels and used both as the gallery's height and as the
			// adapter's size argument. The second gallery uses thumbHeight instead of thumbWidth.
			imageWidth = StringUtils.dipToPx(context, AppConstants.thumbWidth);
			gallery.getLayoutParams().height = imageWidth;
			adAdapter = new AdHeaderAdapter(context, gallery, imageConfig, imageWidth);
			gallery.setAdapter(adAdapter);
			gallery.setChangePointViewListener(firstPointListener);
			break;
		case 2:
			imageWidth = StringUtils.dipToPx(context, AppConstants.thumbHeight);
			gallery.getLayoutParams().height = imageWidth;
			secondAdAdapter = new AdHeaderAdapter(context, gallery, imageConfig, imageWidth);
			gallery.setAdapter(secondAdAdapter);
			gallery.setChangePointViewListener(secondPointListener);
			break;
		default:
			break;
		}
		
		// Each gallery gets its own AdItemClickListener bound to it, so a tap reads the ad from
		// that gallery's adapter.
		gallery.startAutoScroll();
		gallery.setOnItemClickListener(new AdItemClickListener(this, gallery));
	}

	private void setupFreeTrialGrid(NoScrollGridView listView) {
		// Clears the loading image on the image loader that all adapters share; each grid setup
		// repeats this.
		imageConfig.setLoadingImage((Bitmap) null);
		freeTrialAdapter = new FreeTrialAdapter(context, listView, imageConfig);
		listView.setAdapter(freeTrialAdapter);
		listView.setOnItemClickListener(new FreeTrialItemClickListener(this));
	}

	private void setupProjectGrid(NoScrollGridView listView) {
		imageConfig.setLoadingImage((Bitmap) null);
		projectAdapter = new CourseMenuAdapter(context, listView, imageConfig);
		listView.setAdapter(projectAdapter);
		listView.setOnItemClickListener(new ProjectCourseItemClickListener(this));
	}

	private void setupNamingGrid(NoScrollGridView listView) {
		imageConfig.setLoadingImage((Bitmap) null);
		namingAdapter = new NamingActivityAdapter(context, listView, imageConfig);
		listView.setAdapter(namingAdapter);
		listView.setOnItemClickListener(new NamingItemClickListener(this));
	}
	
	private void scrollToTop() {
		homeListView.setSelection(0);
	}

	
	@Override
	protected void initListeners() {
		talentProjectLayout.setOnClickListener(this);
		freeTrialLayout.setOnClickListener(this);
		masterLayout.setOnClickListener(this);
		institutionLayout.setOnClickListener(this);
		competitionAwardLayout.setOnClickListener(this);
		informationPithyLayout.setOnClickListener(this);
		parentingTopicLayout.setOnClickListener(this);
		moreLayout.setOnClickListener(this);
		moreCouresButton.setOnClickListener(this);
		moreFreeTrialButton.setOnClickListener(this);
		moreNamingButton.setOnClickListener(this);
	}

	@Override
	protected void loadData() {
		// A ListView shows header views only once an adapter is set. This empty adapter supplies
		// no rows of its own, so everything on screen comes from the headers.
		List l = new ArrayList();
		SimpleAdapter sa = new SimpleAdapter(context, l, R.layout.my_personal_hobbies, new String[] {}, new int[] {});
		homeListView.setAdapter(sa);
		
		// Five separate requests are sent, and each callback touches only its own field and
		// adapter.
		loadTopAds();
		loadProjectCourses(1);
		loadFreeTrialCourses(1);
		loadSecondAds();
		loadNamingActivities(1);
		
		// The retry is posted once. HomeLoadTask does not reschedule itself, so a section still
		// empty after the retry stays empty.
		loadHandler = new Handler();
		loadHandler.postDelayed(new HomeLoadTask(this), refreshDelay);
	}

	// Retries every section that is still empty
	final void loadAll() {
		// A count below 1 means no items have arrived yet, for example after a failed first
		// request. Sections that already loaded are not requested again.
		if (adAdapter.getCount() < 1) {
			loadTopAds();
		}
		
		if (secondAdAdapter.getCount() < 1) {
			loadSecondAds();
		}
		
		if (projectAdapter.getCount() < 1) {
			loadProjectCourses(1);
		}
		
		if (freeTrialAdapter.getCount() < 1) {
			loadFreeTrialCourses(1);
		}
		
		if (namingAdapter.getCount() < 1) {
			loadNamingActivities(1);
		}
	}

	protected void loadTopAds() {
		List params = new ArrayList();
		// moduleField picks the gallery: "1" here for the top gallery and "2" in loadSecondAds.
		// Both use the same endpoint.
		params.add(new BasicNameValuePair("moduleField", "1"));
		AdListCallback2 rc = new AdListCallback2(this);
		HttpRequestHelper.postRequest(context, "getAdList.shtml", params, rc);
	}

	protected void loadSecondAds() {
		List params = new ArrayList();
		params.add(new BasicNameValuePair("moduleField", "2"));
		SecondAdListCallback rc = new SecondAdListCallback(this);
		HttpRequestHelper.postRequest(context, "getAdList.shtml", params, rc);
	}

	protected void loadProjectCourses(int cuPage) {
		List params = new ArrayList();
		// Sends the page number as text plus fixed row and classification values: row 2 and
		// classification 2 here, and row 4 and classification 1 in loadFreeTrialCourses.
		params.add(new BasicNameValuePair("cuPage", "" + cuPage));
		params.add(new BasicNameValuePair("row", "2"));
		params.add(new BasicNameValuePair("classification", "2"));
		ProjectCourseCallback rc = new ProjectCourseCallback(this);
		HttpRequestHelper.postRequest(context, "getCourseListForHomePage.shtml", params, rc);
	}

	protected void loadFreeTrialCourses(int cuPage) {
		List params = new ArrayList();
		params.add(new BasicNameValuePair("cuPage", "" + cuPage));
		params.add(new BasicNameValuePair("row", "4"));
		params.add(new BasicNameValuePair("classification", "1"));
		FreeTrialCourseCallback rc = new FreeTrialCourseCallback(this);
		HttpRequestHelper.postRequest(context, "getCourseListForHomePage.shtml", params, rc);
	}

	protected void loadNamingActivities(int cuPage) {
		List params = new ArrayList();
		// Activities take the same paging parameters without a classification.
		params.add(new BasicNameValuePair("cuPage", "" + cuPage));
		params.add(new BasicNameValuePair("row", "2"));
		ActivityListCallback rc = new ActivityListCallback(this);
		HttpRequestHelper.postRequest(context, "getActivityList.shtml", params, rc);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.voice:
		case R.id.photograph:
		case R.id.topic:
		case R.id.paintingAndCalligraphy:
		case R.id.handwork:
		case R.id.phonetics:
			// Views with these ids need a ShareType tag holding the share id and name; an untagged
			// view does nothing.
			if (v.getTag() != null) {
				ShareList.start(context, ((ShareType) v.getTag()).getId(), ((ShareType) v.getTag()).getName(), "");
			}
			break;
		case R.id.institution:
			InstitutionListActivity.start(context);
			break;
		case R.id.master:
			TeacherActivity.start(context);
			break;
		// The more entry only shows a hint toast.
		case R.id.more:
			SocialApi.showToastResource(context, R.string.hint_more, Toast.LENGTH_SHORT);
			break;
		case R.id.goToTop:
			scrollToTop();
			break;
		case R.id.moreNaming:
			CompetitionAwardActivity.start(context);
			break;
		// freeTrial and moreFreeTrial open the same list with 1, and talentProject and moreCoures
		// open it with 2. moreNaming and competitionAward open the same screen.
		case R.id.freeTrial:
			CourseListActivity.start(context, 1, null);
			break;
		case R.id.moreCoures:
			CourseListActivity.start(context, 2, null);
			break;
		case R.id.moreFreeTrial:
			CourseListActivity.start(context, 1, null);
			break;
		case R.id.talentProject:
		  CourseListActivity.start(context, 2, null);
			break;
		case R.id.competitionAward:
			CompetitionAwardActivity.start(context);
			break;
		case R.id.informationPithy:
			InformationPithyActivity.start(context);
			break;
		case R.id.parentingTopic:
			// parentingTopic opens ShareList directly with id 1 and a fixed title, instead of
			// reading them from a view tag.
			ShareList.start(context, 1, "\u4eb2\u5b50\u8bdd\u9898", "");
			break;
		default:
			break;
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		// Any dialog held in visibilityListener is dismissed whenever the fragment is shown or
		// hidden.
		if (visibilityListener != null) {
			visibilityListener.dismiss();
		}
		super.onHiddenChanged(hidden);
	}

}
