/*
 * Shows the platform notice list in an XListView with pull-up paging and no pull-to-refresh.
 * startWork requests page 1, and each page is fetched by loadNotices posting to
 * getNoticeList.shtml with a PlatformNoticeResponseCallback that is told which page it asked for.
 * PlatformNoticeRefreshListener and PlatformNoticeItemClickListener handle list gestures and item
 * taps.
 */
package com.norbelix.midou.activitys;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.norbelix.midou.R;
import com.norbelix.midou.adapter.PlatformNoticeAdapter;
import com.norbelix.midou.util.image.ImageLoader;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.HttpRequestHelper;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.widgets.XListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class PlatformNoticeActivity extends BaseActivity implements View.OnClickListener {
    XListView listView;
    PlatformNoticeAdapter noticeAdapter;
    List notices;

    public static void start(Context context) {
        Intent intent = new Intent(context, PlatformNoticeActivity.class);
        context.startActivity(intent);
    }

    private ImageLoader imageLoader;
    private TextView titleText;

    /**
     * pageSize and firstPage are not used by the code in this class.
     */
    int pageSize = 2;
    int firstPage = 1;

    @Override
    protected void initViews() {
        this.setContentView(R.layout.platform_notice);
    }

    /**
     * userId is added only when a user with an id is signed in, so anonymous requests still work.
     * The page number is sent as text, and visitDate is always empty. SocialApi.addPageRow appends
     * its row parameter after these. nextPage is passed to the callback, so the answer can be
     * matched to the page requested.
     */
    protected void loadNotices(final int nextPage) {
        List params = new ArrayList();
        if (AppState.currentUser != null && AppState.currentUser.userId != null)
            params.add(new BasicNameValuePair("userId", AppState.currentUser.userId));
        params.add(new BasicNameValuePair("cuPage", nextPage + ""));
        params.add(new BasicNameValuePair("visitDate", ""));
        SocialApi.addPageRow(params);
        final PlatformNoticeResponseCallback callback = new PlatformNoticeResponseCallback(this, nextPage);
        HttpRequestHelper.postRequest(this.context, "getNoticeList.shtml", params, callback);
    }

    @Override
    protected void initData() {
        imageLoader = new ImageLoader(this.context, 240);
        titleText = (TextView) PlatformNoticeActivity.this.findViewById(R.id.title);
        final PlatformNoticeRefreshListener refreshListener = new PlatformNoticeRefreshListener(this);
        listView = (XListView) this.findViewById(R.id.list);
        // Pull-up loading is on and pull-down refresh is off, so new pages arrive only at the end
        // of the list.
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(false);
        listView.setXListViewListener(refreshListener);
        noticeAdapter = new PlatformNoticeAdapter(this.context, listView, imageLoader);
        listView.setAdapter(noticeAdapter);
        listView.setOnItemClickListener(new PlatformNoticeItemClickListener(this));
    }

    @Override
    protected void startWork() {
        titleText.setText(R.string.noticeTitle);
        // The first request asks for page 1.
        this.loadNotices(1);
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
        }

    }
}
