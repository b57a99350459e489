/*
 * Shows a paged list of competition entries under a header that holds an auto-scrolling ad gallery
 * with page-indicator points. initViews creates the ImageLoader that initListView and setupGallery
 * hand to both adapters, so it must run before initData. startWork requests page 1 of both the ad
 * list and the activity list by POST. Each callback receives its page number, and the paging and
 * go-to-top listeners are attached to the XListView in initListView.
 */
package com.norbelix.midou.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbelix.midou.R;
import com.norbelix.midou.adapter.AdHeaderAdapter;
import com.norbelix.midou.adapter.NamingActivityAdapter;
import com.norbelix.midou.dialog.GoToTopDialog;
import com.norbelix.midou.util.AppConstants;
import com.norbelix.midou.util.HttpRequestHelper;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.util.StringUtils;
import com.norbelix.midou.util.image.ImageLoader;
import com.norbelix.midou.views.GuideGallery;
import com.norbelix.midou.views.IndexSelectListener;
import com.norbelix.midou.widgets.XListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class CompetitionAwardActivity extends BaseActivity implements View.OnClickListener {

    public static void start(Context context) {
        context.startActivity(new Intent(context, CompetitionAwardActivity.class));
    }

    int currentPage = 1;
    int pageSize = 2;
    XListView listView;
    private TextView titleView;
    private GuideGallery galleryAd;
    LinearLayout pointLayout;
    private ImageLoader imageLoader;
    List adDataList;
    GoToTopDialog dataLoader;

    List dataList;

    NamingActivityAdapter adapter;

    AdHeaderAdapter galleryAdapter;

    int[] pageCounter = {0};
    IndexSelectListener pointChangeListener = new CompetitionPointChangeListener(this);

    /**
     * The first point gets feature_point and the rest get feature_point_cur; with 3 points that is
     * one feature_point followed by two feature_point_cur.
     */
    void addPointViews(int pointCount, LinearLayout pointLayout) {
        for (int index = 0; index < pointCount; index++) {
            ImageView view = new ImageView(context);
            if (index == 0) {
                view.setBackgroundResource(R.drawable.feature_point);
            } else {
                view.setBackgroundResource(R.drawable.feature_point_cur);

            }
            pointLayout.addView(view);
        }
    }

    /**
     * In initData the container is the list itself; View.findViewById returns the view itself when
     * its id matches, so listView is reassigned to the same object. The ad header is configured
     * before it is added and before the adapter is set.
     */
    private void initListView(View container) {
        CompetitionPagingListener pagingListener = new CompetitionPagingListener(this);
        CompetitionLoadingListener loadingListener = new CompetitionLoadingListener(this);

        listView = (XListView) container.findViewById(R.id.listView);
        View view = getLayoutInflater().inflate(R.layout.ad_head, null);
        galleryAd = (GuideGallery) view.findViewById(R.id.ad);
        pointLayout = (LinearLayout) view.findViewById(R.id.gallery_point_linear);
        setupGallery(galleryAd, 1);
        listView.addHeaderView(view);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(pagingListener);
        listView.setXListViewGoTopListener(loadingListener);
        imageLoader.setLoadingBitmap((Bitmap) null);
        adapter = new NamingActivityAdapter(context, listView, imageLoader);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new CompetitionItemClickListener(this));
    }

    /**
     * Only type 1 sets the gallery height (thumbWidth converted from dip to pixels), the adapter
     * and the point listener; for any type, auto-scroll is started and the click listener is set.
     */
    private void setupGallery(GuideGallery galleryAd, int galleryType) {
        switch (galleryType) {
            case 1: {
                int height = StringUtils.dipToPx(context, AppConstants.thumbWidth);
                galleryAd.getLayoutParams().height = height;
                galleryAdapter = new AdHeaderAdapter(context, galleryAd, imageLoader, height);
                galleryAd.setAdapter(galleryAdapter);
                galleryAd.setChangePointViewListener(pointChangeListener);
            }
            break;
            default:
                break;
        }
        galleryAd.startAutoScroll();
        galleryAd.setOnItemClickListener(new CompetitionAdClickListener(this, galleryAd));
    }


    @Override
    protected void initViews() {
        setContentView(R.layout.naming_activity_list);
        imageLoader = new ImageLoader(context, 480);
    }


    @Override
    protected void initData() {
        titleView = (TextView) findViewById(R.id.title);
        listView = (XListView) findViewById(R.id.listView);
        initListView(listView);
    }

    /**
     * Footer state 2 is set before the request goes out. The page is sent as "cuPage",
     * SocialApi.addPageRow adds its own paging parameters, and the callback is given the page.
     */
    protected void loadActivityList(int page) {
        listView.setFooterState(2);
        List params = new ArrayList();
        params.add(new BasicNameValuePair("cuPage", page + ""));
        SocialApi.addPageRow(params);
        CompetitionDataCallback dataCallback = new CompetitionDataCallback(this, page);
        HttpRequestHelper.postRequest(context, "getActivityList.shtml", params,
                dataCallback);
    }

    /**
     * moduleField is always 3; the page is not sent and only reaches the callback.
     */
    protected void loadAdList(int page) {
        List params = new ArrayList();
        params.add(new BasicNameValuePair("moduleField", 3 + ""));
        AdDataCallback adCallback = new AdDataCallback(this,  page);
        HttpRequestHelper.postRequest(context, "getAdList.shtml", params,
                adCallback);
    }

    @Override
    protected void startWork() {
        titleView.setText(R.string.competition_award);
        loadAdList(1);
        loadActivityList(1);
    }

    @Override
    protected void resumeWork() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.goToTop:
                // Position 0 is the ad header, since it was added as a header view.
                listView.setSelection(0);
                break;
            default:
                break;
        }

    }
}
