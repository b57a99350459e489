/*
 * Lets the user choose one of their shared works and enter it into a named activity, or upload a
 * new one first. The activity id, date text and banner URL come from the intent. startWork loads
 * the user's sharings for that activity into a single, non-paged list. updateNewWorksButton swaps
 * the "new works" button for the confirm button once the list has entries. The upload dialog
 * launches the photo, camera or audio upload screens with request code 100, and a result of 1
 * triggers a reload. Confirm submits the first entry in works, a list that this class only reads
 * and that the list callback classes fill.
 */
package com.norbelix.midou.activitys;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbelix.midou.R;
import com.norbelix.midou.adapter.ShareListAdapter;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.HttpRequestHelper;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.util.StringUtils;
import com.norbelix.midou.util.image.ImageLoader;
import com.norbelix.midou.entitys.ShareInfo;
import com.norbelix.midou.widgets.XListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SelectWorksToJoinActivity extends BaseActivity implements View.OnClickListener{

    private String activityId = "0";
    private String activityDateText;
    private String showUrl;
    private ImageLoader imageLoader;
    private ImageView showImage;
    private TextView activityDate;
    private XListView worksListView;
    private Button newWorksButton;
    private Button confirmButton;
    private AlertDialog uploadDialog;
    /**
     * Read by submitSharing, which takes element 0 as the work to submit; it is assigned outside
     * this class.
     */
    List works;
    ShareListAdapter adapter;
    /**
     * True until the first loadSharings call sends the activity id, and false for every later
     * reload.
     */
    private boolean firstLoad = true;

    public static void start(Context context,String id,String date,String showUrl){
        Intent starter = new Intent(context,SelectWorksToJoinActivity.class);
        starter.putExtra("namingActivityId",id);
        starter.putExtra("namingActivityDate",date);
        starter.putExtra("showUrl",showUrl);
        context.startActivity(starter);
    }

    /**
     * The dialog is shown before its window content is replaced, because show() installs
     * AlertDialog's default layout and a later setContentView overrides it. The width is set to
     * full screen and the height to wrap content, and these only take effect once setAttributes is
     * called at the end. The three option buttons route their clicks back to onClick.
     */
    private void showUploadDialog(){
        uploadDialog = new AlertDialog.Builder(context).create();
        uploadDialog.show();

        Window window = uploadDialog.getWindow();
        WindowManager.LayoutParams params = uploadDialog.getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setContentView(R.layout.upload_type);

        window.findViewById(R.id.picture).setOnClickListener(this);
        window.findViewById(R.id.voice).setOnClickListener(this);
        window.findViewById(R.id.camera_photo).setOnClickListener(this);
        window.setAttributes(params);
    }

    private void submitSharing(){
        List<NameValuePair> paramsList = new ArrayList<NameValuePair>();
        // A null first element shows the "please upload works" hint instead of sending anything.
        ShareInfo share = (ShareInfo)works.get(0);
        if(share == null){
            SocialApi.showToastResource(context, R.string.hint_please_upload_works, 0);
            return;
        }
        // Only the chosen sharing's id and the activity id are sent, and JoinActivityCallback
        // handles the reply.
        paramsList.add(new BasicNameValuePair("sharingId",""+share.getId()));
        paramsList.add(new BasicNameValuePair("activityId",activityId));
        JoinActivityCallback submitCallback = new JoinActivityCallback(this);
        HttpRequestHelper.request(context,"addActivityBySharing.shtml",paramsList,submitCallback);
    }

    private void bindHeader(){
        if(!StringUtils.isEmpty(showUrl)){
            imageLoader.display(showUrl,showImage);
        }
        activityDate.setText(activityDateText==null?"":activityDateText);
        updateNewWorksButton();
    }

    /**
     * Changes the buttons in one direction only. Once the adapter has at least one item, the
     * new-works button turns INVISIBLE, still taking up its layout space, and confirm becomes
     * visible. An empty list leaves both buttons as they are.
     */
    final void updateNewWorksButton(){
        if(adapter.getCount() > 0){
            newWorksButton.setVisibility(View.INVISIBLE);
            confirmButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.select_works_to_join_activity);
        Intent intent = getIntent();
        activityId = intent.getStringExtra("namingActivityId");
        activityDateText = intent.getStringExtra("namingActivityDate");
        showUrl = intent.getStringExtra("showUrl");
    }

    @Override
    protected void initData() {
        showImage = (ImageView)findViewById(R.id.showIcon);
        activityDate = (TextView)findViewById(R.id.activityDate);
        worksListView = (XListView)findViewById(R.id.worksList);
        newWorksButton = (Button)findViewById(R.id.newWorks);
        // Paging and refresh are both disabled, so the list holds only what each loadSharings
        // reply delivers.
        worksListView.setPullLoadEnable(false);
        worksListView.setPullRefreshEnable(false);
        confirmButton = (Button)findViewById(R.id.confirm);
        // Confirm stays hidden until updateNewWorksButton finds items in the adapter.
        confirmButton.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void startWork() {
        imageLoader = new ImageLoader(this,240);
        // No item callback is passed for this screen, unlike in ShareList.
        adapter = new ShareListAdapter(this,null,imageLoader);
        worksListView.setAdapter(adapter);
        // At this point the adapter is still empty, so the bindHeader call to updateNewWorksButton
        // leaves the buttons in their initial state.
        bindHeader();
        loadSharings();
    }

    @Override
    protected void resumeWork() {
        worksListView.setOnItemClickListener(new JoinWorksItemClickListener(this));
        confirmButton.setOnClickListener(this);
        newWorksButton.setOnClickListener(this);
    }

    /**
     * Needs a logged-in user, otherwise it opens the login screen and returns. The request is
     * built from the user id, the activity id on the first call only, and the parameters added by
     * SocialApi.addPageRow.
     */
    protected void loadSharings(){
        List<NameValuePair> paramList = new ArrayList<NameValuePair>();
        if(AppState.currentUser.userId ==null || AppState.currentUser.userId.equals("")){
            LoginActivity.start(context);
            return;
        }
        paramList.add(new BasicNameValuePair("userId", AppState.currentUser.userId));
        // the activity id is only sent with the first request
        if(firstLoad){
            paramList.add(new BasicNameValuePair("activityId",activityId));
            firstLoad = false;
        }
        SocialApi.addPageRow(paramList);
        JoinSharingsCallback requestCallback = new JoinSharingsCallback(this);
        HttpRequestHelper.request(context,"getSharingByUserAndActivity.shtml",paramList,requestCallback);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request code 100 is shared by all three upload launches in onClick, so any upload that
        // returns result 1 reloads the list.
        if(requestCode == 100 && resultCode == 1){
            loadSharings();
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch(v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.newWorks:
                showUploadDialog();
                break;
            case R.id.confirm:
                submitSharing();
                break;
            case R.id.picture:
                // Gallery upload uses startType 1 and camera capture uses startType 2. Neither is
                // topic-bound, and returnToShareList is false so the result comes back here.
                intent = new Intent(context,CameraSixPhotoAndUpload.class);
                intent.putExtra("startType", 1);
                intent.putExtra("topicId",0);
                intent.putExtra("returnToShareList",false);
                startActivityForResult(intent, 100);
                // Dismissing is only reached from the dialog's buttons, so uploadDialog is already
                // set.
                uploadDialog.dismiss();
                break;
            case R.id.camera_photo:
                intent = new Intent(context,CameraSixPhotoAndUpload.class);
                intent.putExtra("startType", 2);
                intent.putExtra("topicId",0);
                intent.putExtra("returnToShareList",false);
                startActivityForResult(intent, 100);
                uploadDialog.dismiss();
                break;
            case R.id.voice:
                intent = new Intent(context, RecordAudioAndUpload.class);
                intent.putExtra("returnToShareList",false);
                startActivityForResult(intent, 100);
                uploadDialog.dismiss();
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
        // Lets the image loader resume work whenever the screen comes back to the foreground.
        imageLoader.setPauseWork(false);
    }
}
