/*
 * Shows one shared work and its comments. initViews reads the works and activity ids from the
 * launching intent, and initData binds the views of the page and of a header inflated into the
 * comment list. startWork wires the list and fires the detail request and the first comment page.
 * Callback objects built with this activity receive the responses and use its package-private
 * fields, and fillWorksDetail fills the header and turns on the input buttons. Comments are posted
 * from background threads through submitAssessment, whose results reach the UI thread via
 * uiHandler messages 0 and 3.
 */
package com.norbelix.midou.activitys;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaRecorder;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.base.netcache.RequestParams;
import com.norbelix.midou.R;
import com.norbelix.midou.adapter.CommentaryAdapter;
import com.norbelix.midou.dialog.ConfirmDialog;
import com.norbelix.midou.dialog.ConfirmDialogCallback;
import com.norbelix.midou.dialog.ReportDialog;
import com.norbelix.midou.dialog.ShareDialog;
import com.norbelix.midou.entitys.WorksDetailInfo;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.HttpRequestHelper;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.util.StringUtils;
import com.norbelix.midou.util.audio.PlayerListener;
import com.norbelix.midou.util.audio.VoicePlayer;
import com.norbelix.midou.util.image.ImageLoader;
import com.norbelix.midou.widgets.MyViewPager;
import com.norbelix.midou.widgets.XListView;
import com.norbelix.midou.widgets.XListViewListener;
import com.norbelix.midou.widgets.ZoomImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class WorksDetailActivity extends BaseShareActivity implements View.OnClickListener, XListViewListener {
    
    /**
     * Replaced in initViews by the intent extra.
     */
    String worksId = "0";
    
    private String activityId = null;
    
    private ZoomImageView zoomImage;
    
    private TextView titleView, nickNameView, ageView, sexView, timeView,
            descriptionView, viewCountView, commentNumView;
    
    TextView praiseNumView;
    
    private LinearLayout voiceLayout;
    
    LinearLayout praiseLayout;
    
    MyViewPager viewPager;
    
    private ImageView userIcon;
    
    ImageView collectIcon, praiseIcon, playBtn;
    
    Button keyboardBtn, voiceBtn, commitBtn, speakBtn, attentionBtn;
    
    private Button cancelBtn;
    
    EditText commentEdit;
    
    XListView listView;
    
    String replyTo, commentText;
    
    /**
     * pageNo is the last comment page requested. onRefresh resets it to 1, and onLoadMore advances
     * it before asking, so pages 1, 2, 3 are fetched in turn.
     */
    private int pageNo = 1, recordState = 0;
    
    ImageView voiceImage;
    
    private AnimationDrawable voiceAnimation;
    
    MediaRecorder recorder;
    
    private int screenMode = 1;
    
    WorksDetailInfo worksInfo;
    
    /**
     * Handed to CommentaryAdapter in startWork as the listener for taps inside comment rows.
     */
    private PathSelectListener assessClickListener = new WorksReplyInputListener(this);
    
    /**
     * isCollected follows the server's collect flag once fillWorksDetail runs. isPraising and
     * isLoading start false.
     */
    boolean isCollected, isPraising = false, isLoading = false;
    
    /**
     * Reply target of a new comment. The commit handler sets it to the work's author when the
     * comment is not a reply.
     */
    protected int replyUserId;
    
    /**
     * Switches the comment bar. 1 shows the text editor and soft keyboard, 0 shows the
     * press-to-talk button, and -1 hides the editor and keyboard. Modes 1 and 0 send a logged-out
     * user to login and do nothing for user type 3. Otherwise each sets assessType, which
     * submitAssessment reads. Mode -1 leaves assessType and the keyboard and voice buttons as they
     * were, and any other value changes nothing.
     */
    void switchInputMode(int type) {
        int mode = type;
        if (mode == 1) {
            if (!SocialApi.isLoggedIn()) {
                LoginActivity.start(context);
                return;
            }
            if (AppState.currentUser.getUserType() == 3) {
                return;
            }
            assessType = 1;
            voiceBtn.setVisibility(View.VISIBLE);
            keyboardBtn.setVisibility(View.GONE);
            cancelBtn.setVisibility(View.VISIBLE);
            commentEdit.setVisibility(View.VISIBLE);
            speakBtn.setVisibility(View.GONE);
            commitBtn.setVisibility(View.VISIBLE);
            // Focus is requested before the soft keyboard is shown, so typing goes into
            // commentEdit.
            commentEdit.setFocusable(true);
            commentEdit.requestFocus();
            StringUtils.showSoftInput(getApplicationContext(), commentEdit);
        } else if (mode == 0) {
            if (!SocialApi.isLoggedIn()) {
                LoginActivity.start(context);
                return;
            }
            if (AppState.currentUser.getUserType() == 3) {
                return;
            }
            assessType = 0;
            voiceBtn.setVisibility(View.GONE);
            keyboardBtn.setVisibility(View.VISIBLE);
            commentEdit.setVisibility(View.GONE);
            speakBtn.setVisibility(View.VISIBLE);
            commitBtn.setVisibility(View.INVISIBLE);
            StringUtils.hideSoftInput(getApplicationContext(), commentEdit);
        } else if (mode == -1) {
            StringUtils.hideSoftInput(getApplicationContext(), commentEdit);
            cancelBtn.setVisibility(View.INVISIBLE);
            commentEdit.setVisibility(View.GONE);
            speakBtn.setVisibility(View.VISIBLE);
            commitBtn.setVisibility(View.INVISIBLE);
        }
    }
    
    /**
     * Starts this screen. initViews reads both extras back, and an empty activityId makes
     * praiseWorks use the plain praise endpoint.
     */
    public static void launch(Context context, String worksId, String activityId) {
        Intent intent = new Intent(context, WorksDetailActivity.class);
        intent.putExtra("worksId", worksId);
        intent.putExtra("activityId", activityId);
        context.startActivity(intent);
    }
    
    ConfirmDialog loadingDialog;
    
    protected ConfirmDialog pendingDialog;
    
    private ConfirmDialogCallback assessCallback = new WorksStateListener(this);
    
    private ConfirmDialogCallback confirmCallback = new WorksConfirmListener(this);
    
    /**
     * Posts a comment on worksId and blocks on the response, so view changes go only through
     * uiHandler. With no logged-in userId it opens login instead. voiceLength is sent only for
     * voice comments (assessType 0), and assessTxt only for text comments with a non-null assess.
     * targetId goes with both. first decides whether a status of 0 also sends message 0.
     */
    void submitAssessment(String assess, boolean first, int targetId) {
        RequestParams params = new RequestParams();
        params.put("sharingId", worksId);
        if (AppState.currentUser.userId != null) {
            params.put("userId", AppState.currentUser.userId);
            if (assessType == 0) {
                params.put("voiceLength", "" + voiceLength);
            }
            params.put("assessType", "" + assessType);
            params.put("targetId", "" + targetId);
            if (assessType == 1 && assess != null) {
                params.put("assessTxt", assess);
            }
            // Cleared before the request, so the next comment is not a reply whatever this one's
            // outcome.
            replyTo = null;
            
            try {
                byte[] response = params
                        .request("http://203.0.113.1:8080/huaer/userAssessSharing.shtml");
                if (response != null) {
                    String respText = new String(response, "UTF-8");
                    JSONObject jo = new JSONObject(respText);
                    int status = jo.getInt("status");
                    // Status 0 stores the returned data in assessData and sends message 0 only
                    // when first is true. Any other status re-enables the commit button. Message 3
                    // follows whenever a response arrives. No response (an error status), like an
                    // exception, re-enables the commit button and tells the user.
                    if (status == 0) {
                        assessData = jo.getString("data");
                        if (first) {
                            uiHandler.sendEmptyMessage(0);
                        }
                    } else {
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                commitBtn.setEnabled(true);
                            }
                        });
                    }
                    uiHandler.sendEmptyMessage(3);
                } else {
                    // Sends a missing response down the same failure path as any exception.
                    throw new IOException("no answer");
                }
                
            } catch (Exception e) {
                e.printStackTrace();
                // Posted so the button and toast are handled on uiHandler's thread, not the
                // caller's.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        commitBtn.setEnabled(true);
                        SocialApi.showToastTextDuration(context, "评论失败", 1);
                    }
                });
            }
        } else {
            LoginActivity.start(context);
        }
    }
    
    /**
     * Each call gives the pager a new adapter over the given image URLs.
     */
    private void showImages(String[] srcs) {
        viewPager.setAdapter(new WorksImagePagerAdapter2(this, srcs));
    }
    
    CommentaryAdapter assessAdapter;
    
    List assessList;
    
    /**
     * Requests one page of comments. The page number goes out as cuPage, SocialApi.addPageRow adds
     * its own parameters, and the callback is told which page was asked for.
     */
    void loadAssessList(int pageNo) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("sharingId", worksId));
        params.add(new BasicNameValuePair("cuPage", "" + pageNo));
        SocialApi.addPageRow(params);
        WorksCommentsCallback callback = new WorksCommentsCallback(this, pageNo);
        HttpRequestHelper.postRequest(context, "sharingAssessList.shtml", params, callback);
    }
    
    /**
     * Runs from fillWorksDetail, so the input and play buttons respond only after the detail has
     * loaded. speakBtn gets both this click listener and WorksRecordTouchListener.
     */
    private void bindClickListeners() {
        keyboardBtn.setOnClickListener(this);
        voiceBtn.setOnClickListener(this);
        commitBtn.setOnClickListener(this);
        speakBtn.setOnClickListener(this);
        speakBtn.setOnTouchListener(new WorksRecordTouchListener(this));
        cancelBtn.setOnClickListener(this);
        playBtn.setOnClickListener(new PlayClickListener(this));
    }
    
    /**
     * voiceAnimation is set only by startRecordAnimation, so that must have run first.
     */
    final void stopAnimation() {
        voiceAnimation.stop();
    }
    
    /**
     * Voice comments (press-to-record came from CopyOfWorksDetailActivity, which is not built):
     * WorksRecordTouchListener records while speak is held in voice mode, then WorksDetailTask
     * posts a comment of assessType 0 and uploads the clip under the id that it returned.
     */
    String soundPath;
    
    final void startRecordAnimation() {
        voiceImage.setImageResource(R.anim.record_anim);
        // The animation resource yields an AnimationDrawable, which plays only once started.
        voiceAnimation = (AnimationDrawable) voiceImage.getDrawable();
        voiceAnimation.start();
    }
    
    /**
     * Marks the comment as voice, picks a fresh output file for the clip and hands the submission
     * to the pool as a WorksDetailTask.
     */
    final void submitComment() {
        assessType = 0;
        soundPath = StringUtils.getOutputMediaFile(2).getPath();
        SocialApi.gridConfig.submit(new WorksDetailTask(this));
    }
    
    /** Message 0 reloads the comments once the clip is stored. */
    void uploadSound(File file) {
        // Needs assessData from a status-0 submitAssessment, which goes out as assessId. A null or
        // missing file sends nothing. An exception is only logged, and a non-zero status sends no
        // message.
        if (file != null && file.exists()) {
            RequestParams params = new RequestParams();
            params.put("soundFileName", file.getName());
            params.put("soundType", "1");
            params.put("assessId", assessData);
            params.put("sound", file);
            try {
                byte[] result = params.request("http://203.0.113.10:8080/app/uploadSounds.shtml");
                if (result != null && new JSONObject(new String(result, "UTF-8")).getInt("status") == 0) {
                    uiHandler.sendEmptyMessage(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Praises the work as the current user, and opens login when there is no userId. When an
     * activityId is present, that id is sent as well and the activity praise endpoint is used.
     * Callers disable praiseLayout first.
     */
    private void praiseWorks() {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("imageId", worksId));
        if (!StringUtils.isEmpty(activityId)) {
            params.add(new BasicNameValuePair("activityId", activityId));
        }
        if (AppState.currentUser.userId != null) {
            params.add(new BasicNameValuePair("userId", AppState.currentUser.userId));
            WorksPraiseCallback callback = new WorksPraiseCallback(this);
            if (!StringUtils.isEmpty(activityId)) {
                HttpRequestHelper.postRequest(context, "praiseActivityImage.shtml", params, callback);
            } else {
                HttpRequestHelper.postRequest(context, "praiseImage.shtml", params, callback);
            }
        } else {
            LoginActivity.start(context);
        }
    }
    
    /**
     * Collects the work as object type 0 for the current user, or opens login when there is no
     * userId.
     */
    private void collectWorks() {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("objectId", worksId));
        params.add(new BasicNameValuePair("type", "0"));
        if (AppState.currentUser.userId != null) {
            params.add(new BasicNameValuePair("userId", AppState.currentUser.userId));
            WorksCollectCallback2 callback = new WorksCollectCallback2(this);
            HttpRequestHelper.postRequest(context, "userAddCollectObject.shtml",
                    params, callback);
        } else {
            LoginActivity.start(context);
        }
    }
    
    /**
     * Opens a full-screen dialog holding a ZoomImageView with the tapped picture and passes it the
     * display size in pixels.
     * After show, the dialog height is reduced by this window's visible frame top. For example, a
     * 1920 px display with a 72 px status bar gives a 1848 px dialog.
     */
    private void showZoomDialog(View picture) {
        int screen_W, screen_H;
        Dialog dialog = new Dialog(context, R.style.fullScreenDialog);
        dialog.setContentView(R.layout.zoom_dialog);
        Display disp = getWindowManager().getDefaultDisplay();
        screen_W = disp.getWidth();
        screen_H = disp.getHeight();
        zoomImage = (ZoomImageView) dialog.findViewById(R.id.photograph);
        // The drawing cache gives a bitmap of the picture as drawn on screen, and the zoom view
        // shows that bitmap.
        picture.setDrawingCacheEnabled(true);
        picture.buildDrawingCache();
        zoomImage.setImageBitmap(picture.getDrawingCache());
        zoomImage.setmActivity(this);
        zoomImage.setScreen_H(screen_H);
        zoomImage.setScreen_W(screen_W);
        dialog.show();
        
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = d.getWidth(); // 宽度设置为屏幕
        p.height = d.getHeight() - statusBarHeight; // 高度设置为屏幕减去状态栏
        dialog.getWindow().setAttributes(p); // 设置生效
        
    }
    
    /**
     * Requests the detail for worksId. userId is added only when a current user with an id exists.
     * WorksDetailCallback3 receives the response.
     */
    private void loadWorksDetail() {
        List<BasicNameValuePair> postValues = new ArrayList<BasicNameValuePair>();
        postValues.add(new BasicNameValuePair("sharingId", worksId));
        if (AppState.currentUser != null) {
            if (AppState.currentUser.userId != null) {
                postValues.add(new BasicNameValuePair("userId",
                        AppState.currentUser.userId));
            }
        }
        WorksDetailCallback3 callback = new WorksDetailCallback3(this);
        HttpRequestHelper.postRequest(context, "sharingDetail.shtml", postValues,
                callback);
    }
    
    /**
     * Does nothing while worksInfo is null. Otherwise it wires the buttons, shows the images and
     * fills the header. The follow button appears only on another user's work, and it reads as
     * followed when isFocus is 1.
     */
    final void fillWorksDetail() {
        if (worksInfo != null) {
            bindClickListeners();
            showImages(worksInfo.getImagesArray());
            if (!SocialApi.isCurrentUser("" + worksInfo.getUserId())) {
                attentionBtn.setVisibility(View.VISIBLE);
                // 已关注
                if (worksInfo.getIsFocus() == 1) {
                    attentionBtn.setText(R.string.already_attentionbtn);
                    attentionBtn.setBackgroundResource(R.drawable.gray_colo_corners3);
                }
            }
            if (!StringUtils.isEmpty(worksInfo.getHeadIcon())) {
                imageLoader.displayImage(worksInfo.getHeadIcon(), userIcon);
            }
            nickNameView.setText(worksInfo.getNickName() == null ? "" : worksInfo.getNickName());
            // An age of 0 shows as not filled in, and a null sex shows the label alone.
            ageView.setText(worksInfo.getAge() == 0 ? "年龄：未填"
                    : "年龄：" + worksInfo.getAge()); // 年龄
            sexView.setText(worksInfo.getSex() == null ? "性别："
                    : "性别：" + worksInfo.getSex());// 性别
            timeView.setText(worksInfo.getUploadDate() == null ? "" : worksInfo
                    .getUploadDate());
            viewCountView.setText("" + worksInfo.getPageView());
            praiseNumView.setText("" + worksInfo.getOkTimes());
            commentNumView.setText("" + worksInfo.getAssessSum());
            // Description type 1 shows the voice player, type 0 shows the text, and any other
            // value shows neither.
            if (worksInfo.getDescriptionType() == 1) {
                descriptionView.setVisibility(View.GONE);
                voiceLayout.setVisibility(View.VISIBLE);
            } else if (worksInfo.getDescriptionType() == 0) {
                descriptionView.setVisibility(View.VISIBLE);
                voiceLayout.setVisibility(View.GONE);
                descriptionView
                        .setText(worksInfo.getDescription() == null ? "" : worksInfo
                                .getDescription());
                
            } else {
                descriptionView.setVisibility(View.GONE);
                voiceLayout.setVisibility(View.GONE);
            }
            
            // A collect flag of 0 means not collected, and any other value counts as collected.
            if (worksInfo.getCollect() == 0) {
                isCollected = false;
                collectIcon.setImageResource(R.drawable.collect);
            } else {
                isCollected = true;
                collectIcon.setImageResource(R.drawable.collected);
            }
            if (worksInfo.getPraise() == 0) {
                praiseIcon.setImageResource(R.drawable.praise);
            } else {
                praiseIcon.setImageResource(R.drawable.praiseed);
                // An already praised work keeps praiseLayout disabled, so it cannot be praised
                // again.
                praiseLayout.setEnabled(false);
            }
            
            // Requires at least one image. The share fields read the first image URL and the first
            // child of the pager's first child, which exists only once the pager has laid it out.
            shareType = 1;
            shareUrl = "http://www.app.example:8080/huaer/shareImage.shtml?"
                    + "imageId=" + worksId;
            shareImageUrl = worksInfo.getImagesArray()[0];
            View page = viewPager.getChildAt(0);
            shareImage = page == null ? null : (ImageView) ((RelativeLayout) page).getChildAt(0);
            shareTitle = worksInfo.getDescription();
            
        }
    }
    
    /**
     * Pull refresh is turned off in startWork; message 0 calls this once a comment is stored. It
     * reloads page 1 with refreshState 1, and paging goes on from page 1.
     */
    @Override
    public void onRefresh() {
        refreshState = 1;
        loadAssessList(pageNo = 1);
    }
    
    @Override
    public void onLoadMore() {
        // Asks for the page after pageNo. refreshState 2 sets this load apart from a refresh,
        // which uses 1.
        refreshState = 2;
        loadAssessList(++pageNo);
    }
    
    ImageLoader imageLoader;
    
    /**
     * 1 for a pending refresh, 2 for a load-more. onResume also sets 2.
     */
    protected int refreshState;
    
    /**
     * 0 for a voice comment and 1 for a text comment, set by switchInputMode and submitComment.
     */
    int assessType;
    
    /**
     * The data string of a successful comment post, later sent as assessId when its voice clip is
     * uploaded.
     */
    private String assessData;
    
    public static int defaultMode = 0;
    
    @Override
    protected void initViews() {
        setContentView(R.layout.works_detail_page);
        // getStringExtra returns null when the intent lacks an extra.
        worksId = getIntent().getStringExtra("worksId");
        activityId = getIntent().getStringExtra("activityId");
    }
    
    Runnable recordTimerTask = new WorksProgressRunnable(this);
    
    /**
     * The activity is created on the main thread, so this handler delivers there, and background
     * tasks use it to reach the views.
     */
    Handler uiHandler = new WorksMessageHandler(this);
    
    /**
     * Sent as voiceLength with voice comments.
     */
    float voiceLength;
    
    @Override
    protected void initData() {
        titleView = (TextView) findViewById(R.id.title);
        
        // Inflated without a parent and added as the list header below. Header views are found
        // through head, and the rest through the activity.
        View head = getLayoutInflater().inflate(R.layout.works_detail_page_head,
                null);
        viewPager = (MyViewPager) head.findViewById(R.id.viewPager);
        userIcon = (ImageView) head.findViewById(R.id.userIcon);
        nickNameView = (TextView) head.findViewById(R.id.nickName);
        ageView = (TextView) head.findViewById(R.id.age);
        voiceLayout = (LinearLayout) head.findViewById(R.id.voiceLayout);
        descriptionView = (TextView) head.findViewById(R.id.textDescription);
        timeView = (TextView) head.findViewById(R.id.time);
        viewCountView = (TextView) head.findViewById(R.id.viewCount);
        praiseNumView = (TextView) head.findViewById(R.id.praiseNum);
        commentNumView = (TextView) head.findViewById(R.id.commentNum);
        praiseLayout = (LinearLayout) head.findViewById(R.id.praiseLayout);
        collectIcon = (ImageView) head.findViewById(R.id.collect);
        praiseIcon = (ImageView) head.findViewById(R.id.praise);
        sexView = (TextView) head.findViewById(R.id.sex);
        attentionBtn = (Button) head.findViewById(R.id.attentionbtn);
        keyboardBtn = (Button) findViewById(R.id.keyboard);
        cancelBtn = (Button) findViewById(R.id.cancel);
        voiceBtn = (Button) findViewById(R.id.voice);
        speakBtn = (Button) findViewById(R.id.speak);
        commentEdit = (EditText) findViewById(R.id.textCommentary);
        commitBtn = (Button) findViewById(R.id.commite);
        commitBtn.setVisibility(View.INVISIBLE);
        listView = (XListView) findViewById(R.id.listView);
        voiceImage = (ImageView) findViewById(R.id.voiceImage);
        recorder = new MediaRecorder();
        playBtn = (ImageView) head.findViewById(R.id.play);
        progressSeek = (SeekBar) head.findViewById(R.id.skbProgress);
        progressSeek.setOnSeekBarChangeListener(new SeekBarListener(this));
        // playerListener is declared further down, but all field initializers run in the
        // constructor, before initData, so it is already set.
        voicePlayer = new VoicePlayer(progressSeek, playerListener);
        
        // Added before startWork sets the adapter, because on older platform versions ListView
        // rejects a header added after setAdapter.
        listView.addHeaderView(head);
    }
    
    SeekBar progressSeek;
    
    VoicePlayer voicePlayer;
    
    @Override
    protected void startWork() {
        titleView.setText(R.string.work_data);
        listView = (XListView) findViewById(R.id.listView);
        listView.setPullLoadEnable(true);
        // Pull-to-refresh is off, so the user can only page forward.
        listView.setPullRefreshEnable(false);
        listView.setXListViewListener(this);
        imageLoader = new ImageLoader(this, 240);
        assessAdapter = new CommentaryAdapter(this, listView, imageLoader, assessClickListener);
        listView.setAdapter(assessAdapter);
        loadWorksDetail();
        listView.setFooterState(2);
        // pageNo is still 1 here, so the first comment page is requested alongside the detail.
        loadAssessList(pageNo);
    }
    
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.userIcon:
                MyHomeActivity.launch(this, false, worksInfo.getUserId() + "",
                        worksInfo.getUserType());
                break;
            case R.id.attentionbtn:
                if (worksInfo == null) {
                    return;
                }
                if (!SocialApi.isLoggedIn()) {
                    LoginActivity.start(context);
                } else {
                    if (AppState.currentUser.getUserType() == 3) {
                        return;
                    }
                    // Following oneself is refused with a toast. Otherwise the button is disabled
                    // before the follow request goes out.
                    if (!AppState.currentUser.userId.equals("" + worksInfo.getUserId())) {
                        attentionBtn.setEnabled(false);
                        SocialApi.focusUser(context, AppState.currentUser.userId, "" + worksInfo.getUserId(), "1",
                                new WorksFocusCallback(this));
                    } else {
                        SocialApi.showToastResource(context,
                                R.string.hint_not_attention_own, Toast.LENGTH_SHORT);
                    }
                }
                break;
            case R.id.image:
                showZoomDialog(view);
                break;
            case R.id.keyboard:
                // 输入模式初始化
                switchInputMode(1);
                break;
            case R.id.voice:
                // 输入模式初始化
                switchInputMode(0);
                break;
            // Tapping speak also switches to text mode, while recording is handled by its touch
            // listener.
            case R.id.speak:
                // 输入模式初始化
                switchInputMode(1);
                break;
            case R.id.cancel:
                // 输入模式初始化
                switchInputMode(-1);
                break;
            // Empty text is ignored. The button is disabled before the post; submitAssessment
            // re-enables it on a non-zero status, message 0 once the comment is stored. A reply
            // is prefixed with the replied-to name; otherwise the work's author becomes the reply
            // target.
            case R.id.commite:
                commentText = commentEdit.getText().toString();
                if (!StringUtils.isEmpty(commentText)) {
                    commitBtn.setEnabled(false);
                    if (!StringUtils.isEmpty(replyTo)) {
                        commentText = "回复：" + replyTo + "\n" + commentText;
                    } else {
                        replyUserId = worksInfo.getUserId();
                    }
                    // The submission runs on a new thread, off the UI thread.
                    new Thread(new WorksReplySubmitTask(this)).start();
                    
                }
                break;
            case R.id.praiseLayout:
                if (worksInfo == null) {
                    return;
                }
                if (!SocialApi.isLoggedIn()) {
                    LoginActivity.start(context);
                    return;
                }
                if (AppState.currentUser.getUserType() == 3) {
                    return;
                }
                // Disabling first keeps further taps from sending another praise while this one is
                // pending.
                praiseLayout.setEnabled(false);
                praiseWorks();
                break;
            case R.id.collectLayout: {
                if (worksInfo == null) {
                    return;
                }
                if (!SocialApi.isLoggedIn()) {
                    LoginActivity.start(context);
                    return;
                }
                if (AppState.currentUser.getUserType() == 3) {
                    return;
                }
                collectWorks();
            }
                break;
            case R.id.shareToWeichat:
                shareToWeChat();
                break;
            case R.id.shareToWeibo:
                shareToWeibo();
                break;
            case R.id.shareToQQ:
                shareToQq();
                break;
            case R.id.shareToQzone:
                shareToQzone();
                break;
            case R.id.shareLayout: {
                if (worksInfo != null) {
                    // Sharing is offered only once the detail has loaded, because fillWorksDetail
                    // sets the share fields.
                    ShareDialog.show(this, "分享到", WorksDetailActivity.this, false);
                }
            }
                break;
            case R.id.reportLayout:
                if (!SocialApi.isLoggedIn()) {
                    LoginActivity.start(context);
                    return;
                }
                ReportDialog report = new ReportDialog(context);
                // Reports worksId as type 1 for the current user.
                report.show(worksId, AppState.currentUser.userId, "1");// 举报
                break;
            default:
                break;
        }
        
    }
    
    /**
     * Passed to the VoicePlayer built in initData.
     */
    private PlayerListener playerListener = new WorksPlaybackListener(this);
    
    @Override
    protected void resumeWork() {
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // On every resume this lets image loading continue and sets refreshState to 2.
        imageLoader.setPauseWork(false);
        refreshState = 2;
    }
    
}
