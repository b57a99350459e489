/*
 * Builds a two-tab screen on a ViewPager: page 0 lists shared information items and page 1 lists
 * information types. initData inflates both pages, wires each list, sizes the tab cursor to one
 * tab width and starts the first item load with typeId 0. Tab taps and page swipes go to
 * TabClickListener4 and InformationPageChangeListener, which hold this activity, and highlightTab
 * colors the chosen tab title. loadInfoList and loadTypeList post to the server and pass replies
 * to callbacks that hold this activity, the item callback also holding the requested page.
 */
package com.norbelix.midou.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbelix.midou.R;
import com.norbelix.midou.adapter.ImagePagerAdapter;
import com.norbelix.midou.adapter.InformationAdapter;
import com.norbelix.midou.adapter.ShareTypeAdapter;
import com.norbelix.midou.dialog.GoToTopDialog;
import com.norbelix.midou.util.image.ImageLoader;
import com.norbelix.midou.util.AppConstants;
import com.norbelix.midou.util.HttpRequestHelper;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.util.StringUtils;
import com.norbelix.midou.widgets.XListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class InformationPithyActivity extends BaseActivity implements
		OnClickListener {

	private TextView titleView;
	private List pageViews;

	XListView infoListView;
	InformationAdapter infoAdapter;
	
	ViewPager viewPager;
	TextView[] tabTitles;
	int tabWidth;
	ImageView cursorView;
	

	int tabIndex = 0;

	/**
	 * Optional author filter; loadInfoList sends it only when StringUtils reports it non-empty.
	 */
	protected String authorId = null;

	private int currentTab = 0;

	/**
	 * Footer state and page counter of the item list; typeFooterState and typeCurrentPage are the
	 * matching pair for the type list.
	 */
	int footerState = 2;

	int currentPage = 1;

	XListView typeListView;
	List typeList;
	ShareTypeAdapter typeAdapter;

	private int typeFooterState = 2;
	private int typeCurrentPage = 1;
	GoToTopDialog pageHelper;
	/**
	 * typeId 0 is what initData sends with the first item request.
	 */
	protected int typeId = 0;

	private ImageLoader imageLoader;

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_information_main);
		// One loader serves both list adapters.
		imageLoader = new ImageLoader(context, 480);
	}

	@Override
	protected void initData() {
		titleView = (TextView) findViewById(R.id.title);
		cursorView = (ImageView) findViewById(R.id.cursor);

		LayoutInflater inflater = getLayoutInflater();
		pageViews = new ArrayList<View>();
		tabTitles = new TextView[2];
		// Each tab gets an equal share of the screen: on a 1080 px wide screen that is 1080 / 2 =
		// 540 px, and the cursor is given that width so it covers exactly one tab.
		tabWidth = AppConstants.screenWidth / tabTitles.length;
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				tabWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
		cursorView.setLayoutParams(layoutParams);

		viewPager = (ViewPager) findViewById(R.id.vPager);

		// Pages are added in tab order, item list first and type list second, matching
		// tabTitles[0] and tabTitles[1].
		View v = inflater.inflate(R.layout.information_list, null);
		View v2 = inflater.inflate(R.layout.information_type_list, null);
		pageViews.add(v);
		pageViews.add(v2);

		// infoListView is assigned inside initInfoList, so this has to run before the
		// setFooterState call further down.
		initInfoList(v);
		initTypeList(v2);
		viewPager.setAdapter(new ImagePagerAdapter(pageViews));
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new InformationPageChangeListener(this));

		tabTitles[0] = (TextView) findViewById(R.id.recommend);
		tabTitles[1] = (TextView) findViewById(R.id.search_information);
		for (int i = 0; i < tabTitles.length; i++) {
			// Each listener is given its tab index, 0 or 1.
			tabTitles[i].setOnClickListener(new TabClickListener4(this, i));
		}
		viewPager.setCurrentItem(0);
		// Page 0 is shown and its title highlighted, the other title set to gray.
		highlightTab(0);
		footerState = 2;
		infoListView.setFooterState(2);
		SocialApi.getInformationTypes(context);
		// First page of items for the current typeId, which is 0 at this point.
		loadInfoList(1, typeId);
	}

	private void initInfoList(View view) {
		InformationPullLoadListener il=new InformationPullLoadListener(this);
		InformationGoTopListener l=new InformationGoTopListener(this);
		infoListView = (XListView) view.findViewById(R.id.information_list);
		LinearLayout headLayout = (LinearLayout) view
				.findViewById(R.id.titleBar);
		// The inflated list layout carries its own title bar, which is hidden inside the pager.
		headLayout.setVisibility(View.GONE);
		infoListView.setPullLoadEnable(true);
		// The item list loads more on pull-up but has no pull-down refresh.
		infoListView.setPullRefreshEnable(false);
		infoListView.setXListViewListener(il);
		infoListView.setXListViewGoTopListener(l);
		infoAdapter = new InformationAdapter(context, infoListView, imageLoader);
		infoListView.setAdapter(infoAdapter);
		infoListView.setOnItemClickListener(new InformationItemClickListener2(this));
	}

	private void initTypeList(View view) {
		typeListView = (XListView) view.findViewById(R.id.informationType_list);
		typeListView.setPullLoadEnable(false);
		typeListView.setPullRefreshEnable(false);

		// The same ImageLoader object was already given to infoAdapter, so this null default
		// bitmap is set on the loader both adapters hold.
		imageLoader.setDefaultBitmap((Bitmap) null);
		typeAdapter = new ShareTypeAdapter(context, typeListView, imageLoader);
		typeListView.setAdapter(typeAdapter);
		typeListView.setOnItemClickListener(new ShareTypeItemClickListener2(this));
	}

	@Override
	protected void startWork() {
		titleView.setText(R.string.information_pithy);
	}

	public static void start(Context context) {
		Intent intent = new Intent(context, InformationPithyActivity.class);
		context.startActivity(intent);
	}


	protected void loadTypeList() {

		InformationTypeListCallback typeListResponse = new InformationTypeListCallback(this);
		HttpRequestHelper.postRequest(context,
				"getInformationTypeList.shtml", null, typeListResponse);
	}

	protected void loadInfoList(int page, int typeId) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("typeId", typeId + ""));
		// When set, authorId narrows the list to one author; null or empty leaves the key out.
		if (!StringUtils.isEmpty(authorId)) {
			params.add(new BasicNameValuePair("authorId", authorId));
		}
		params.add(new BasicNameValuePair("cuPage", page + ""));
		// addPageRow appends its paging fields after cuPage.
		SocialApi.addPageRow(params);
		InformationPithyCallback listResponse = new InformationPithyCallback(this, page);
		HttpRequestHelper.postRequest(context,
				"getInformationSharingList.shtml", params, listResponse);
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
		case R.id.goToTop:
			infoListView.setSelection(0);
			break;
		}
	}

	void highlightTab(int index) {
		for (int i = 0; i < tabTitles.length; i++) {
			// The chosen tab gets main_color and every other tab gray_50_color, so a call with a
			// new index also clears the old highlight.
			if (i == index)
				tabTitles[i].setTextColor(context.getResources().getColor(
						R.color.main_color));
			else
				tabTitles[i].setTextColor(context.getResources().getColor(
						R.color.gray_50_color));
		}
	}
}
