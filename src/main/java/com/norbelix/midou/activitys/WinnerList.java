/*
 * Lists the prize winners for one activity, identified by the string activityId from the launch
 * intent. initData sets up an XListView with loading at the bottom enabled and pull-to-refresh
 * off. It also attaches a WinnerAdapter backed by an ImageLoader and an item-click listener.
 * startWork sets the title and requests page 1. Each loadPage call posts the activity id, the page
 * number and SocialApi's paging rows, and hands the page number to a WinnerListCallback.
 */
package com.norbelix.midou.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.norbelix.midou.R;
import com.norbelix.midou.adapter.WinnerAdapter;
import com.norbelix.midou.util.HttpRequestHelper;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.util.image.ImageLoader;
import com.norbelix.midou.widgets.XListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 中奖名单列表页面
 */
public class WinnerList extends BaseActivity implements View.OnClickListener {
    WinnerAdapter adapter;
    XListView listView;
    List items;
    private ImageLoader imageLoader;
    int footerState = 2;
    private String activityId;
    private TextView titleView;
    int firstPage = 1;

    /**
     * The activity id travels as a string extra and is sent to the server unchanged.
     */
    public static void start(Context context, String activityId) {
        Intent intent = new Intent(context, WinnerList.class);
        intent.putExtra("activityId", activityId);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.winner_list);
        activityId = getIntent().getStringExtra("activityId");
    }

    protected void loadPage(int cuPage) {

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // A null activityId from a missing extra is still added as a parameter.
        params.add(new BasicNameValuePair("activityId", activityId));
        params.add(new BasicNameValuePair("cuPage", cuPage + ""));
        SocialApi.addPageRow(params);

        // As in the topic list, the callback is given cuPage so the handling of the response knows
        // which page it answers.
        WinnerListCallback handler = new WinnerListCallback(this, cuPage);
        HttpRequestHelper.postRequest(this.context, "getActivityPrizeSharingList.shtml", params, handler);
    }

    @Override
    protected void initData() {
        titleView = (TextView) findViewById(R.id.title);
        WinnerListPagingListener pagingListener = new WinnerListPagingListener(this);
        listView = (XListView) findViewById(R.id.activityList);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(false);
        listView.setXListViewListener(pagingListener);
        imageLoader = new ImageLoader(this, 480);
        imageLoader.setDefaultBitmap((Bitmap) null);
        adapter = new WinnerAdapter(this, listView, imageLoader);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new WinnerItemClickListener(this));
    }

    @Override
    protected void startWork() {
        titleView.setText(R.string.winnerList);
        // Only page 1 is requested here; later pages rely on the paging listener set in initData.
        loadPage(1);
    }

    @Override
    protected void resumeWork() {

    }

    @Override
    public void onClick(View vid) {
        switch (vid.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
