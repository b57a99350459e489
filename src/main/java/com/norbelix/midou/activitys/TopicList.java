/*
 * Shows the paged list of posts for one topic, fetched from the server and grown page by page in
 * an XListView. The topic id and title arrive through the launch intent. initData wires the list
 * to a paging listener, a go-to-top listener and an item-click listener, and startWork loads the
 * first page. Each loadPage call posts a request whose TopicListCallback is told which page it
 * asked for. Posting to the topic opens an upload screen for a result, and result 1 on request 200
 * reloads the list from page 1.
 */
package com.norbelix.midou.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.norbelix.midou.R;
import com.norbelix.midou.adapter.TopicListAdapter;
import com.norbelix.midou.dialog.GoToTopDialog;
import com.norbelix.midou.util.HttpRequestHelper;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.util.image.ImageLoader;
import com.norbelix.midou.widgets.XListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 话题晒货记录列表页面
 */
public class TopicList extends BaseActivity implements View.OnClickListener {
    TopicListAdapter adapter;
    XListView listView;
    List items;
    private ImageLoader imageLoader;
    private String worksTypeName;

    private int topicId;
    int footerState = 2;
    int firstPage = 1;
    GoToTopDialog shareHelper;

    /**
     * Passes the topic id and the title text as intent extras, which initViews reads back under
     * the same keys.
     */
    public static void start(Context context, int topicId, String worksTypeName) {
        Intent intent = new Intent(context, TopicList.class);
        intent.putExtra("topicId", topicId);
        intent.putExtra("worksTypeName", worksTypeName);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.topic_list);
        // A missing extra leaves topicId at 0, and that 0 is then sent to the server in every page
        // request.
        topicId = getIntent().getIntExtra("topicId", 0);
        worksTypeName = getIntent().getStringExtra("worksTypeName");
    }


    @Override
    protected void initData() {
        TopicListPagingListener pagingListener = new TopicListPagingListener(this);
        TopicListRefreshListener refreshListener = new TopicListRefreshListener(this);

        TextView title = (TextView) findViewById(R.id.title);
        title.setText(worksTypeName);

        findViewById(R.id.respondTopic).setOnClickListener(this);

        listView = (XListView) findViewById(R.id.listView);
        // Loading more at the bottom is enabled, but pull-to-refresh is turned off on the view.
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(false);
        listView.setXListViewListener(pagingListener);
        listView.setXListViewGoTopListener(refreshListener);

        imageLoader = new ImageLoader(this, 480);
        imageLoader.setDefaultBitmap((Bitmap) null);
        adapter = new TopicListAdapter(this, listView, imageLoader);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new TopicItemClickListener(this));
    }

    @Override
    protected void startWork() {

        refresh();
    }

    @Override
    protected void resumeWork() {}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request code 200 matches the upload screen started in onClick, and only result code 1
        // triggers a reload; any other result leaves the list as it is.
        if (requestCode == 200 && resultCode == 1) {
            refresh();
        }
        super.onActivityResult(requestCode, resultCode, intent);

    }

    /**
     * The adapter is cleared first so that page 1 replaces the old rows instead of being appended
     * to them. Footer state 2 is set on both the view and the field to keep them in step, and paging
     * goes on from page 1.
     */
    private void refresh() {
        adapter.clear();
        listView.setFooterState(2);
        footerState = 2;
        loadPage(firstPage = 1);
    }

    void loadPage(int cuPage) {

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("cuPage", cuPage + ""));
        params.add(new BasicNameValuePair("topicId", topicId + ""));

        // SocialApi.addPageRow appends further parameters to this same list before the request is
        // posted.
        SocialApi.addPageRow(params);

        // The callback is given cuPage so that the handling of the response knows which page it
        // answers.
        TopicListCallback handler = new TopicListCallback(this, cuPage);
        HttpRequestHelper.postRequest(this.context, "getTopicById.shtml", params, handler);
    }


    @Override
    public void onClick(View vid) {
        switch (vid.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.goToTop:
                listView.setSelection(0);
                break;
            case R.id.respondTopic:
                //如果用户没登录则判断是否出现登录界面
                if (SocialApi.isLoggedIn()) {
                    Intent intent = new Intent(this.context, CameraSixPhotoAndUpload.class);
                    intent.putExtra("startType", 3);
                    intent.putExtra("topicId",topicId);
                    intent.putExtra("returnToShareList",false);
                    startActivityForResult(intent,200);
                } else {
                    LoginActivity.start(this.context);
                }
                break;
        }
    }

}
