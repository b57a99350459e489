/*
 * Shows the list of users that a given user follows, loading it one page at a time from the
 * getFocusByUserId.shtml endpoint. start() puts userId and type into the intent, and initViews
 * reads them back. initData wires the XListView to its adapter and listeners, and startWork sets
 * the title and requests page 1. Later pages are requested through AttentionListRefreshListener,
 * and each response goes to an AttentionListCallback that is told which page it answers.
 */
package com.norbelix.midou.activitys;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.norbelix.midou.R;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.HttpRequestHelper;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.util.image.ImageLoader;
import com.norbelix.midou.adapter.AttentionListAdapter;
import com.norbelix.midou.widgets.XListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class AttentionListActivity extends com.norbelix.midou.activitys.BaseActivity implements View.OnClickListener {
    private ImageLoader imageLoader;
    private int type;
    XListView listView;
    AttentionListAdapter adapter;
    private TextView titleView;
    List items;
    /**
     * initViews overwrites this with the intent extra, so "0" only lasts until then. The value
     * decides whose list is fetched and whether the adapter is told the list belongs to the
     * viewer.
     */
    private String userId = "0";
    int pageSize = 2;
    /**
     * 加载的页数
     * */
    int page = 1;

    /**
     * Posts the request for one page. cuPage is sent as a string and also given to the callback,
     * so the response can be matched to its page. Paging extras come from SocialApi.addPageRow.
     */
    void loadPage(int cuPage) {
        //封装参数，返回用户的关注列表
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("userId", userId));
        // loginUserId is added only when someone is logged in, so anonymous viewers send just
        // userId and cuPage.
        if (SocialApi.isLoggedIn()) {
            params.add(new BasicNameValuePair("loginUserId", AppState.currentUser.userId));
        }
        params.add(new BasicNameValuePair("cuPage", "" + cuPage));
        SocialApi.addPageRow(params);
        AttentionListCallback callback = new AttentionListCallback(this, cuPage);
        HttpRequestHelper.postRequest(this.context, "getFocusByUserId.shtml", params, callback);
    }

    public static void start(Context context, String userId,int type) {
        Intent attentionIntent = new Intent(context, AttentionListActivity.class);
        attentionIntent.putExtra("userId", userId);
        attentionIntent.putExtra("type", type);
        context.startActivity(attentionIntent);
    }

    /**
     * Here body is the list view itself, and View.findViewById returns the view itself when its
     * own id matches, so listView ends up as the same object.
     */
    private void initList(View body) {
        AttentionListRefreshListener listener = new AttentionListRefreshListener(this);
        listView = (XListView) body.findViewById(R.id.attentionList);
        // Pull-to-load is on and pull-to-refresh is off, so the list can only page forward from
        // page 1.
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(false);
        listView.setXListViewListener(listener);
        imageLoader = new ImageLoader(this, 240);
        boolean isOwnList = SocialApi.isCurrentUser(userId);
        adapter = new AttentionListAdapter(this, listView, imageLoader, isOwnList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AttentionListItemClickListener(this));
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.attention_list);
        Intent intent = getIntent();
        userId = intent.getStringExtra("userId");
        // The current field value (0 at first) is the fallback when the extra is missing.
        type = intent.getIntExtra("type", type);
    }

    @Override
    protected void initData() {
        titleView = (TextView) findViewById(R.id.title);//标题
        listView = (XListView) findViewById(R.id.attentionList);
        initList(listView);

    }

    @Override
    protected void startWork() {
        int title = R.string.attetnion_list;
        titleView.setText(title);
        listView.setFooterState(2);
        loadPage(1);

    }

    @Override
    protected void resumeWork() {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.back://返回按钮
                this.finish();
                break;
        }
    }

}
