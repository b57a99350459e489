/*
 * Lets the user pick their works that have not yet been assessed and request a paid assessment
 * from one teacher. The teacher's id, name, avatar URL and price arrive as intent extras from
 * start. startWork builds the image loader and adapter, shows the teacher header and requests the
 * first page. The confirm button calls submitAssess, which reads the selected ids from the
 * adapter, checks the cost against the current user's balance and sends the request. currentPage
 * and pageState are package-visible and are shared with the paging, item-click and request
 * callback classes, which receive this activity.
 */
package com.norbelix.midou.activitys;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.norbelix.midou.R;
import com.norbelix.midou.adapter.WorksCommentAdapter;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.HttpRequestHelper;
import com.norbelix.midou.util.StringUtils;
import com.norbelix.midou.util.image.ImageLoader;
import com.norbelix.midou.widgets.XMultiColumnListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SelectWorksToCommenActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Defaults to "0" but is overwritten in initViews by the intent extra, which becomes null if
     * start was not used.
     */
    private String teacherId = "0";
    private String teacherName;
    private String price;
    private String headUrl;
    private ImageLoader imageLoader;
    private ImageView headImage;
    private TextView nameText;
    XMultiColumnListView worksListView;
    private Button confirmButton;
    List works;
    int currentPage = 1;
    int pageState = 2;
    WorksCommentAdapter adapter;

    /**
     * Entry point that packs the four teacher values under the keys that initViews reads back;
     * every value travels as a String, price included.
     */
    public static void start(Context context,String teacherId,String teacherName,String headUrl,String price){
        Intent starter = new Intent(context,SelectWorksToCommenActivity.class);
        starter.putExtra("teacherId",teacherId);
        starter.putExtra("teacherName",teacherName);
        starter.putExtra("headUrl",headUrl);
        starter.putExtra("price",price);
        context.startActivity(starter);
    }

    /**
     * Stops without a request when nothing is selected or the balance is too low, showing a toast
     * in both cases. Otherwise it posts the selected ids, the teacher id and the unit price, and
     * ApplyAssessCallback handles the reply.
     */
    private void submitAssess(){
        List imageIds = getSelectedWorks();
        if(imageIds.size()<1){
            StringUtils.showToast(context,"请选择您要点评的作品！");
            return;
        }else if(Integer.valueOf(price)*imageIds.size() > AppState.currentUser.remainScore){
            // every selected work costs the teacher's price
            StringUtils.showToast(context,"您的米豆数不够支付这些作品的点评，请购买米豆或用积分兑换米豆！");
            return;
        }
        List<NameValuePair> parame = new ArrayList<NameValuePair>();
        // The id list is serialised as one JSON array string, for example "[12,40]", rather than
        // sent as repeated parameters.
        parame.add(new BasicNameValuePair("imageIds", JSON.toJSONString(imageIds)));
        parame.add(new BasicNameValuePair("expertId",teacherId));
        parame.add(new BasicNameValuePair("price",price));
        ApplyAssessCallback requestCallback = new ApplyAssessCallback(this);
        HttpRequestHelper.request(context,"userApplyExpertAssess.shtml",parame,requestCallback);
    }

    private void bindHeader(){
        if(!StringUtils.isEmpty(headUrl)){
            imageLoader.display(headUrl,headImage);
        }
        nameText.setText(teacherName==null?"":teacherName);
    }

    private List getSelectedWorks() {
        return adapter.getSelectedIds();
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.select_works_to_comment);
        Intent intent = getIntent();
        teacherId = intent.getStringExtra("teacherId");
        teacherName = intent.getStringExtra("teacherName");
        headUrl = intent.getStringExtra("headUrl");
        price = intent.getStringExtra("price");
    }

    /**
     * Requests one page of 20 unassessed works for the current user. With no user id it opens the
     * login screen and sends nothing, so the list stays unchanged.
     */
    protected void loadUnassessedWorks(int page){
        List<NameValuePair> paramList = new ArrayList<NameValuePair>();
        if(AppState.currentUser.userId ==null || AppState.currentUser.userId.equals("")){
            LoginActivity.start(context);
            return;
        }
        paramList.add(new BasicNameValuePair("userId", AppState.currentUser.userId));
        paramList.add(new BasicNameValuePair("cuPage", ""+page));
        paramList.add(new BasicNameValuePair("row", ""+20));
        UnassessedWorksCallback requestCallback = new UnassessedWorksCallback(this);
        HttpRequestHelper.request(context, "getUserImageNotAssess.shtml",paramList,requestCallback);

    }

    @Override
    protected void initData() {
        CommentWorksPagingListener listener = new CommentWorksPagingListener(this);
        headImage = (ImageView)findViewById(R.id.userIcon);
        nameText = (TextView)findViewById(R.id.name);
        worksListView = (XMultiColumnListView)findViewById(R.id.worksList);
        // Only pull-up paging is enabled; pull-to-refresh is off, so new pages come only through
        // the paging listener.
        worksListView.setPullLoadEnable(true);
        worksListView.setPullRefreshEnable(false);
        worksListView.setXListViewListener(listener);
        confirmButton = (Button)findViewById(R.id.confirm);
    }

    @Override
    protected void startWork() {
        // The loader must exist before the adapter, which takes it as a constructor argument, and
        // before bindHeader, which uses it for the avatar.
        imageLoader = new ImageLoader(this,240);
        adapter = new WorksCommentAdapter(this,imageLoader);
        worksListView.setAdapter(adapter);
        bindHeader();
        // Loads whatever page currentPage holds, which is 1 on the first start.
        loadUnassessedWorks(currentPage);
    }

    @Override
    protected void resumeWork() {
        // Listeners are attached here rather than in initData, so clicks reach this activity only
        // after resumeWork has run.
        confirmButton.setOnClickListener(this);
        worksListView.setOnItemClickListener(new CommentWorksItemClickListener(this));
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.confirm:
                submitAssess();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        imageLoader.setPauseWork(false);
        // Resets the shared paging state to 2 each time the screen returns to the foreground.
        pageState = 2;
    }
}
