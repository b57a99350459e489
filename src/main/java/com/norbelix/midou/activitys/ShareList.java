/*
 * Shows a paged list of shared works of one type, filtered by author id. loadSharings builds the
 * query from optional filters, the author, the page and the type, and ShareLoadCallback fills the
 * adapter. refresh clears everything and starts again from page 1; it runs at startup and after a
 * new-topic upload returns result 1. footerState and cuPage are package-visible and shared with
 * the paging, go-to-top, item-click and item-action helper classes, which all receive this
 * activity.
 */
package com.norbelix.midou.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.norbelix.midou.R;
import com.norbelix.midou.adapter.ShareListAdapter;
import com.norbelix.midou.dialog.GoToTopDialog;
import com.norbelix.midou.dialog.VoicePlayerDialog;
import com.norbelix.midou.util.HttpRequestHelper;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.util.StringUtils;
import com.norbelix.midou.util.image.ImageLoader;
import com.norbelix.midou.widgets.XListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ShareList extends BaseActivity implements View.OnClickListener{

    private ImageLoader imageLoader;
    private String listName;
    XListView listView;
    ShareListAdapter adapter;
    List sharings;
    int footerState = 2;
    int cuPage =1;
    GoToTopDialog shareLoader;
    VoicePlayerDialog progressDialog;
    int worksType = 0;
    private String authorId ="0";

    /**
     * The close and item-action handlers are created at construction, so adapterCallback exists
     * before initData passes it to the adapter.
     */
    OnCloseListener refreshCallback = new ShareItemCloseHandler(this);

    OnShareListener adapterCallback = new ShareItemActionHandler(this);

    /**
     * The age range and area are added only when non-empty, so a null filter means no filter
     * rather than an empty value.
     */
    final void loadSharings(int cuPage, String ageLow, String ageHigh,int type, String distance) {
        List<NameValuePair> paramList = new ArrayList<NameValuePair>();
        if (! StringUtils.isEmpty(ageLow)) {
            paramList.add(new BasicNameValuePair("minage", ageLow));
        }
        if (! StringUtils.isEmpty(ageHigh)) {
            paramList.add(new BasicNameValuePair("maxage", ageHigh));
        }

        if (! StringUtils.isEmpty(distance)) {
            paramList.add(new BasicNameValuePair("area", distance));
        }
        paramList.add(new BasicNameValuePair("userId", authorId));
        paramList.add(new BasicNameValuePair("cuPage", ""+cuPage));
        paramList.add(new BasicNameValuePair("type", ""+type));
        SocialApi.addPageRow(paramList);
        // The callback is given the requested page number along with the activity.
        ShareLoadCallback requestCallback = new ShareLoadCallback(this,cuPage);
        HttpRequestHelper.request(context, "sharingList.shtml",paramList,requestCallback);

    }

    public static void start(Context context,int worksType,String worksTypeName,String authorId){
        Intent intent = new Intent(context,ShareList.class);
        intent.putExtra("worksType",worksType);
        intent.putExtra("worksTypeName",worksTypeName);
        intent.putExtra("mAuthorId",authorId);
        context.startActivity(intent);
    }

    /**
     * Clears the list, resets the footer to state 2, and reloads page 1 with no age or area
     * filter; paging goes on from page 1.
     */
    private void refresh(){
        adapter.clear();
        listView.setFooterState(footerState = 2);
        loadSharings(cuPage = 1,null,null,worksType,null);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.share_list);
        worksType = getIntent().getIntExtra("worksType",0);
        listName = getIntent().getStringExtra("worksTypeName");
        authorId = getIntent().getStringExtra("mAuthorId");
    }

    @Override
    protected void initData() {
        ShareListPagingListener listener = new ShareListPagingListener(this);
        ShareListGoTopListener goToTopListener = new ShareListGoTopListener(this);
        TextView lName = (TextView)findViewById(R.id.listName);
        lName.setText(listName);
        listView = (XListView)findViewById(R.id.listView);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(false);
        listView.setXListViewListener(listener);
        listView.setXListViewGoTopListener(goToTopListener);
        imageLoader = new ImageLoader(this, 480);
        // A null loading bitmap means no placeholder is drawn while images load.
        imageLoader.setLoadingImage((Bitmap)null);
        // The adapter must be built after the loader it uses and after adapterCallback has been
        // set.
        adapter = new ShareListAdapter(this,adapterCallback,imageLoader);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ShareListItemClickListener(this));
    }

    @Override
    protected void startWork() {
        // The first load always goes through refresh, so the list starts from page 1 with an empty
        // adapter.
        refresh();
    }

    @Override
    protected void resumeWork() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == 100 && resultCode == 1){
            refresh();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        Intent intent = null;
        switch(view.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.goToTop:
                listView.setSelection(0);
                break;
            case R.id.newTopic:
                if(!SocialApi.isLoggedIn()){
                    LoginActivity.start(context);
                }else{
                    intent = new Intent(context,CameraSixPhotoAndUpload.class);
                    // Only a logged-in user can post. This upload uses startType 4, and request
                    // code 100 routes the result back to onActivityResult.
                    intent.putExtra("startType", 4);
                    intent.putExtra("returnToShareList",false);
                    startActivityForResult(intent, 100);
                }
                break;
        }

    }

    @Override
    protected void onDestroy() {
        // The voice dialog is dismissed before super.onDestroy so its window does not outlive the
        // activity.
        if(progressDialog != null){
            progressDialog.dismiss();
            progressDialog = null;
        }
        super.onDestroy();
    }
}
