/*
 * Displays one shared audio work with its author header, playback controls and a paged list of
 * comments, and lets the viewer follow, praise, collect, report, share and comment. startWork sets
 * up the XListView and sends two requests: sharingDetail.shtml, whose callback fills worksDetail
 * for showDetail, and sharingAssessList.shtml, which is paged through onRefresh and onLoadMore
 * using page and pageMode. Comments are posted by submitAssessment, whose network call blocks and
 * reports back through handler messages and posted runnables. Share results come back through
 * onActivityResult for QQ and through onNewIntent and onResponse for Weibo. The VoicePlayer bound
 * to the header seek bar is released in onDestroy.
 */
package com.norbelix.midou.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaRecorder;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.base.netcache.RequestParams;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.norbelix.midou.R;
import com.norbelix.midou.adapter.CommentaryAdapter;
import com.norbelix.midou.dialog.ConfirmDialog;
import com.norbelix.midou.dialog.ConfirmDialogCallback;
import com.norbelix.midou.dialog.ReportDialog;
import com.norbelix.midou.dialog.ShareDialog;
import com.norbelix.midou.entitys.WorksDetailInfo;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.HttpRequestHelper;
import com.norbelix.midou.util.QqShareHelper;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.util.StringUtils;
import com.norbelix.midou.util.WeChatShare;
import com.norbelix.midou.util.WeiboShareHelper;
import com.norbelix.midou.util.audio.PlayerListener;
import com.norbelix.midou.util.audio.VoicePlayer;
import com.norbelix.midou.util.image.ImageLoader;
import com.norbelix.midou.widgets.XListView;
import com.norbelix.midou.widgets.XListViewListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class AudioDetailActivity extends com.norbelix.midou.activitys.BaseActivity implements View.OnClickListener, IWeiboHandler.Response, XListViewListener {
    public static int playState = 0;
    String worksId = "0";
    private ImageLoader imageLoader;
    /**
     * Comment page currently loaded. onRefresh resets it to 1 and onLoadMore increments it before
     * requesting.
     */
    private int page = 1;
    private TextView titleText;
    Button keyboardButton;
    Button voiceButton;
    TextView praiseCountView;
    private ImageView userIcon;
    WorksDetailInfo worksDetail;
    private TextView nickNameView;
    private TextView ageView;
    private TextView titleView;
    private TextView timeView;
    private TextView viewCountView;
    private TextView commentCountView;
    List items;
    CommentaryAdapter adapter;
    XListView listView;
    ConfirmDialog commentAdapter;
    private int assessMode = 2;
    private int recordState = 1;
    Button speakButton;
    Button commitButton;
    EditText commentEdit;

    Button attentionButton;
    ImageView collectIcon;
    MediaRecorder recorder;
    /**
     * 音频播放
     */
    VoicePlayer player;
    ImageView playButton;
    SeekBar seekBar;


    private AnimationDrawable animation;
    private ImageView voiceImage;
    private String activityId = null;
    boolean isPlaying = false;
    float voiceLength;
    boolean isRecording = false;
    /**
     * Name of the comment being answered. When set, the commit handler prefixes the typed text
     * with it, and a successful submit clears it.
     */
    protected String replyTo = null;
    boolean collected;
    /**
     * These listeners and the handler are built during field initialisation with this activity, so
     * they exist before any lifecycle method runs.
     */
    private PlayerListener audioListener = new AudioCompleteListener(this);
    private PathSelectListener commentListener = new AudioReplyListener(this);
    private ConfirmDialogCallback adapterListener = new AudioDetailCallback2(this);
    private Runnable refreshTask = new AudioTimerTask(this);
    Handler handler = new AudioDetailHandler(this);

    /**
     * 1 after a refresh and 2 after a load-more or onResume. The comment callback can read it to
     * tell a reset from an append.
     */
    protected int pageMode;
    protected int replyUserId;

    /**
     * 录音状态切换
     */
    void updateRecordState(int activeView) {

        if (activeView == 1) {
            if (!SocialApi.isLoggedIn()) {
                LoginActivity.start(context);
            } else {
                if (AppState.currentUser.getUserType() != 3) {
                    // assessType is what submitAssessment sends: 1 for text, 2 for voice.
                    assessType = 1;
                    voiceButton.setVisibility(View.VISIBLE);
                    keyboardButton.setVisibility(View.GONE);
                    cancelButton.setVisibility(View.VISIBLE);
                    commentEdit.setVisibility(View.VISIBLE);
                    speakButton.setVisibility(View.GONE);
                    commitButton.setVisibility(View.VISIBLE);
                    commentEdit.setFocusable(true);
                    commentEdit.requestFocus();
                    StringUtils.showSoftInput(getApplicationContext(), commentEdit);
                }
            }
        } else if (activeView == 2) {
            if (!SocialApi.isLoggedIn()) {
                LoginActivity.start(context);
            } else {
                if (AppState.currentUser.getUserType() != 3) {
                    assessType = 2;
                    voiceButton.setVisibility(View.GONE);
                    keyboardButton.setVisibility(View.VISIBLE);
                    commentEdit.setVisibility(View.GONE);
                    speakButton.setVisibility(View.VISIBLE);
                    commitButton.setVisibility(View.INVISIBLE);
                    StringUtils.hideSoftInput(getApplicationContext(), commentEdit);
                }
            }
        } else if (activeView == -1) {
            StringUtils.hideSoftInput(getApplicationContext(), commentEdit);
            cancelButton.setVisibility(View.INVISIBLE);
            commentEdit.setVisibility(View.GONE);
            speakButton.setVisibility(View.VISIBLE);
            commitButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The activityId extra may be null. Later it decides which share URL and praise endpoint are
     * used.
     */
    public static void start2(Context context, String worksId, String activityId) {
        Intent detailIntent = new Intent(context, AudioDetailActivity.class);
        detailIntent.putExtra("worksId", worksId);
        detailIntent.putExtra("activityId", activityId);
        context.startActivity(detailIntent);
    }

    private QqShareHelper shareHelper;

    /**
     * Does nothing until worksDetail has loaded. With no activityId the plain image URL is used.
     * Otherwise both ids go into the activity URL, so imageId "5" with activityId "9" gives
     * shareImageInActivity.shtml?imageId=5&activityId=9. The work's description becomes the share
     * summary.
     */
    private void shareToQQ(String imageId) {
        if (worksDetail == null) {
            return;
        }
        String targetUrl;
        if (StringUtils.isEmpty(activityId)) {
            targetUrl = "http://www.share-host.example:8080/huaer/shareImage.shtml?imageId=" + imageId;
        } else {
            targetUrl = "http://www.share-host.example:8080/huaer/shareImageInActivity.shtml?imageId=" + imageId + "&activityId=" + activityId;
        }
        shareHelper.shareToQq(this, targetUrl, null, worksDetail.getDescription());
    }

    /**
     * params.post returns the response bytes, so this call blocks. Every UI change is therefore
     * pushed through handler. A viewer with no userId is sent to login and nothing is posted.
     */
    void submitAssessment(String content, boolean statusUpdate, int targetId) {
        RequestParams params = new RequestParams();
        params.put("sharingId", worksId);
        if (AppState.currentUser.userId != null) {
            params.put("userId", AppState.currentUser.userId);
            // voiceLength is only sent for assessType 0, and assessTxt only for type 1 with
            // non-null content, so a voice-mode submit (type 2) carries neither.
            if (assessType == 0) {
                params.put("voiceLength", "" + voiceLength);
            }
            params.put("assessType", "" + assessType);
            params.put("targetId", "" + targetId);
            if (assessType == 1 && content != null) {
                params.put("assessTxt", content);
            }
            try {
                byte[] result = params.post("http://203.0.113.10:8080/huaer/userAssessSharing.shtml");
                if (result != null) {
                    String json = new String(result, "UTF-8");
                    JSONObject object = new JSONObject(json);
                    // Status 0 means success. Any other status only re-enables the commit button,
                    // with no toast.
                    boolean success = object.getInt("status") == 0;
                    if (success) {
                        replyTo = null;
                        assessResult = object.getString("data");
                        // Message 0 is sent only when the caller asked for a status update, while
                        // message 3 follows below whenever a response arrived, whether or not it
                        // succeeded.
                        if (statusUpdate) {
                            handler.sendEmptyMessage(0);
                        }
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                commitButton.setEnabled(true);
                            }
                        });
                    }
                    handler.sendEmptyMessage(3);
                } else {
                    // A null response is turned into an exception so it shares the catch path,
                    // which re-enables the commit button and shows the failure toast.
                    throw new IOException("no answer");
                }
            } catch (Exception e) {
                e.printStackTrace();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        commitButton.setEnabled(true);
                        SocialApi.showToastTextDuration(context, "评论失败", 1);
                    }
                });
            }
        } else {
            LoginActivity.start(context);
        }
    }

    /**
     * Requests one comment page. Passing cuPage to the callback lets the response be tied to the
     * page it was asked for.
     */
    void loadAssessList(int cuPage) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("sharingId", worksId));
        params.add(new BasicNameValuePair("cuPage", "" + cuPage));
        SocialApi.addPageRow(params);
        AudioCommentCallback callback = new AudioCommentCallback(this, cuPage);
        HttpRequestHelper.postRequest(context, "sharingAssessList.shtml", params, callback);
    }

    /**
     * Same URL choice as shareToQQ, passed to the Qzone share of the same helper.
     */
    private void shareToQzone(String imageId) {
        if (worksDetail == null) {
            return;
        }
        String targetUrl;
        if (StringUtils.isEmpty(activityId)) {
            targetUrl = "http://www.share-host.example:8080/huaer/shareImage.shtml?imageId=" + imageId;
        } else {
            targetUrl = "http://www.share-host.example:8080/huaer/shareImageInActivity.shtml?imageId=" + imageId + "&activityId=" + activityId;
        }
        shareHelper.shareToQzone(this, targetUrl, null, worksDetail.getDescription());
    }

    /**
     * Builds the same URL as the other share methods, with an empty title and the description as
     * text.
     */
    private void shareToWeChat(String imageId) {
        if (worksDetail == null) {
            return;
        }
        String targetUrl;
        if (StringUtils.isEmpty(activityId)) {
            targetUrl = "http://www.share-host.example:8080/huaer/shareImage.shtml?imageId=" + imageId;
        } else {
            targetUrl = "http://www.share-host.example:8080/huaer/shareImageInActivity.shtml?imageId=" + imageId + "&activityId=" + activityId;
        }
        new WeChatShare(context).shareWebpage(targetUrl, "", worksDetail.getDescription());
    }

    /**
     * Same URL choice. A Weibo result returns later through onNewIntent and onResponse.
     */
    private void shareToWeibo(String imageId) {
        if (worksDetail == null) {
            return;
        }
        String targetUrl;
        if (StringUtils.isEmpty(activityId)) {
            targetUrl = "http://www.share-host.example:8080/huaer/shareImage.shtml?imageId=" + imageId;
        } else {
            targetUrl = "http://www.share-host.example:8080/huaer/shareImageInActivity.shtml?imageId=" + imageId + "&activityId=" + activityId;
        }
        WeiboShareHelper helper = new WeiboShareHelper(context);
        helper.shareWebpage(this, targetUrl, "",  worksDetail.getDescription());
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.audio_detail_page);
        Intent intent = getIntent();
        worksId = intent.getStringExtra("worksId");
        activityId = intent.getStringExtra("activityId");
        // The QQ helper needs the context, so it is created here, before any share button can be
        // tapped.
        shareHelper = new QqShareHelper(this.context);
    }

    @Override
    public void onRefresh() {
        this.pageMode = 1;
        // The assignment inside the argument resets page to 1 before the request, so a later
        // load-more continues from page 2.
        loadAssessList(page = 1);
    }

    /**
     * Called from showDetail, so these controls only react after the detail has arrived. Calling
     * it again just replaces the same listeners.
     */
    private void bindListeners() {
        keyboardButton.setOnClickListener(this);
        voiceButton.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        speakButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        playButton.setOnClickListener(new AudioPlayClickListener(this));
    }

    final void stopAnimation() {
        if (animation != null) {
            animation.stop();
        }
    }

    /**
     * Uses the activity praise endpoint when activityId is set and the plain one otherwise, so
     * praises inside an activity are counted there. praiseLayout is disabled by the click handler
     * before this runs, which blocks double taps.
     */
    private void praise() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("imageId", worksId));
        if (!StringUtils.isEmpty(activityId)) {
            params.add(new BasicNameValuePair("activityId", activityId));
        }
        if (AppState.currentUser.userId != null) {
            params.add(new BasicNameValuePair("userId", AppState.currentUser.userId));
            AudioPraiseCallback callback = new AudioPraiseCallback(this);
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
     * type "0" is sent with the work id as objectId. A viewer without a userId goes to login
     * instead.
     */
    private void collect() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("objectId", worksId));
        params.add(new BasicNameValuePair("type", "0"));
        if (AppState.currentUser.userId != null) {
            params.add(new BasicNameValuePair("userId", AppState.currentUser.userId));
            CollectCallback2 callback = new CollectCallback2(this);
            HttpRequestHelper.postRequest(context, "userAddCollectObject.shtml", params, callback);

        } else {
            LoginActivity.start(context);
        }
    }

    /**
     * userId is added only when currentUser and its userId both exist, so logged-out viewers can
     * still load the detail.
     */
    private void loadDetail() {
        moreBar.setVisibility(View.VISIBLE);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("sharingId", worksId));
        if (AppState.currentUser != null && AppState.currentUser.userId != null) {
            params.add(new BasicNameValuePair("userId", AppState.currentUser.userId));
        }

        AudioDetailCallback callback = new AudioDetailCallback(this);

        HttpRequestHelper.postRequest(this.context, "sharingDetail.shtml", params, callback);
    }

    /**
     * 显示作品详情
     */
    final void showDetail() {
        if (worksDetail != null) {
            bindListeners();
            // The follow button appears only on other users' works. isFocus 1 switches it to the
            // already-followed label and gray background.
            if (!SocialApi.isCurrentUser("" + worksDetail.getUserId())) {
                attentionButton.setVisibility(View.VISIBLE);
                if (worksDetail.getIsFocus() == 1) {
                    attentionButton.setText(R.string.already_attentionbtn);
                    attentionButton.setBackgroundResource(R.drawable.gray_colo_corners3);
                }
            }
            if (!StringUtils.isEmpty(worksDetail.getHeadIcon())) {
                imageLoader.displayImage(worksDetail.getHeadIcon(), userIcon);
            }
            nickNameView.setText(worksDetail.getNickName() == null ? "" : worksDetail.getNickName());
            // An age of 0 is shown as "not filled" instead of a number.
            ageView.setText(worksDetail.getAge() == 0 ? "年龄：未填" : "年龄：" + worksDetail.getAge());
            sexView.setText(worksDetail.getSex() == null ? "性别：" : "性别：" + worksDetail.getSex());
            timeView.setText(worksDetail.getUploadDate() == null ? "" : worksDetail.getUploadDate());
            viewCountView.setText("" + worksDetail.getPageView());
            praiseCountView.setText("" + worksDetail.getOkTimes());
            commentCountView.setText("" + worksDetail.getAssessSum());
            titleView.setText(worksDetail.getDescription() == null ? "" : worksDetail.getDescription());
            // collected mirrors the server's collect flag, 0 meaning not collected.
            if (worksDetail.getCollect() == 0) {
                collected = false;
                collectIcon.setImageResource(R.drawable.collect);
            } else {
                collected = true;
                collectIcon.setImageResource(R.drawable.collected);
            }
            // A non-zero praise flag shows the praised icon and disables praiseLayout, so a work
            // can't be praised twice from this screen.
            if (worksDetail.getPraise() == 0) {
                praiseIcon.setImageResource(R.drawable.praise);
            } else {
                praiseIcon.setImageResource(R.drawable.praiseed);
                praiseLayout.setEnabled(false);
            }
        }
    }

    @Override
    protected void initData() {
        titleText = (TextView) findViewById(R.id.title);
        // Author details, counters and the player live in a separate header layout, so they are
        // looked up on view, while the input bar is looked up on the activity.
        View view = getLayoutInflater().inflate(R.layout.audio_detail_page_head, null);
        userIcon = (ImageView) view.findViewById(R.id.userIcon);
        nickNameView = (TextView) view.findViewById(R.id.nickName);
        ageView = (TextView) view.findViewById(R.id.age);
        titleView = (TextView) view.findViewById(R.id.worksTitle);
        timeView = (TextView) view.findViewById(R.id.time);
        praiseCountView = (TextView) view.findViewById(R.id.praiseNum);
        viewCountView = (TextView) view.findViewById(R.id.viewCount);
        commentCountView = (TextView) view.findViewById(R.id.commentNum);
        collectIcon = (ImageView) view.findViewById(R.id.collect);
        praiseIcon = (ImageView) view.findViewById(R.id.praise);
        praiseLayout = (LinearLayout) view.findViewById(R.id.praiseLayout);
        keyboardButton = (Button) findViewById(R.id.keyboard);
        voiceButton = (Button) findViewById(R.id.voice);
        speakButton = (Button) findViewById(R.id.speak);
        cancelButton = (Button) findViewById(R.id.cancel);
        commentEdit = (EditText) findViewById(R.id.textCommentary);
        commitButton = (Button) findViewById(R.id.commite);
        commitButton.setVisibility(View.INVISIBLE);
        listView = (XListView) findViewById(R.id.listView);
        voiceImage = (ImageView) findViewById(R.id.voiceImage);
        sexView = (TextView) view.findViewById(R.id.sex);
        attentionButton = (Button) view.findViewById(R.id.attentionbtn);
        playButton = (ImageView) view.findViewById(R.id.play);
        seekBar = (SeekBar) view.findViewById(R.id.skbProgress);
        seekBar.setOnSeekBarChangeListener(new AudioSeekBarListener(this));
        // The player drives seekBar and reports to audioListener. onDestroy releases it.
        player = new VoicePlayer(seekBar, audioListener);
        // Keep this before the setAdapter call in startWork, since older Android versions reject
        // header views added after an adapter is set.
        listView.addHeaderView(view);
    }

    @Override
    public void onLoadMore() {
        this.pageMode = 2;
        // page is incremented before the request, so the new value is the page being asked for.
        page++;
        loadAssessList(page);
    }

    @Override
    protected void startWork() {
        titleText.setText(R.string.work_data);
        listView = (XListView) findViewById(R.id.listView);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(false);
        listView.setXListViewListener(this);
        imageLoader = new ImageLoader(this, 240);
        adapter = new CommentaryAdapter(this, listView, imageLoader, commentListener);
        listView.setAdapter(adapter);
        // The detail and the first comment page are requested independently, and either callback
        // may arrive first.
        loadDetail();
        listView.setFooterState(2);
        loadAssessList(page);
    }

    @Override
    protected void resumeWork() {
    }

    /**
     * 0 sends voiceLength, 1 sends text and 2 is the voice-mode setting from updateRecordState.
     */
    int assessType;
    /**
     * Holds the data string from the last successful submit.
     */
    private String assessResult;
    ImageView praiseIcon;
    String commentText;
    private TextView sexView;
    LinearLayout praiseLayout;
    private Button cancelButton;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarding the result to the QQ API lets it deliver the outcome of a QQ or Qzone share
        // started here.
        SocialApi.qqApi.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.userIcon:
                MyHomeActivity.launch(this, false, "" + worksDetail.getUserId(), worksDetail.getUserType());
                break;

            case R.id.cancel:
                updateRecordState(-1);
                break;

            // The button stays disabled until AudioFocusCallback handles the reply. Following your
            // own work only shows a hint, and type-3 users get no response.
            case R.id.attentionbtn:
                if (worksDetail != null) {
                    if (!SocialApi.isLoggedIn()) {
                        LoginActivity.start(context);
                    } else {
                        if (AppState.currentUser.getUserType() != 3) {
                            if (!AppState.currentUser.userId.equals("" + worksDetail.getUserId())) {
                                attentionButton.setEnabled(false);
                                SocialApi.focusUser(this.context, AppState.currentUser.userId, worksDetail.getUserId() + "", "1", new AudioFocusCallback(this));
                            } else {
                                SocialApi.showToastResource(this.context, R.string.hint_not_attention_own, 0);
                            }

                        }
                    }
                }
                break;
            case R.id.voice://录音创作
                updateRecordState(2);
                break;
            case R.id.praiseLayout://点赞
                if (worksDetail != null) {
                    if (!SocialApi.isLoggedIn()) {
                        LoginActivity.start(context);
                    } else {
                        if (AppState.currentUser.getUserType() != 3) {
                            praiseLayout.setEnabled(false);
                            praise();
                        }
                    }
                }
                break;
            case R.id.collectLayout://收藏
                if (worksDetail != null) {
                    if (!SocialApi.isLoggedIn()) {
                        LoginActivity.start(context);
                    } else {
                        if (AppState.currentUser.getUserType() != 3) {
                            collect();
                        }
                    }
                }
                break;
            case R.id.shareLayout://分享
                if (worksDetail != null) {
                    ShareDialog.show(this, null, this, false);
                }
                break;
            case R.id.reportLayout://举报
                if (!SocialApi.isLoggedIn()) {
                    LoginActivity.start(context);
                } else {
                    new ReportDialog(context).show(worksId, AppState.currentUser.userId, "1");
                }
                break;
            case R.id.back://返回按钮
                this.finish();
                break;
            case R.id.keyboard://键盘编写
                updateRecordState(1);
                break;
            case R.id.speak:
                updateRecordState(1);
                break;
            // Empty text is ignored. With replyTo set to "x" the posted text becomes "回复：x" plus a
            // newline and the typed text. Without it, replyUserId is set to the work's author. The
            // commit button stays disabled until the background task's outcome re-enables it.
            case R.id.commite://提交评论信息
                commentText = commentEdit.getText().toString();
                if (!StringUtils.isEmpty(commentText)) {
                    if (!StringUtils.isEmpty(replyTo)) {
                        commentText = "回复：" + replyTo + "\n" + commentText;
                    } else {
                        replyUserId = worksDetail.getUserId();
                    }
                    commitButton.setEnabled(false);
                    new Thread(new AudioDetailRefreshTask(this)).start();
                }
                break;
            case R.id.shareToQQ:
                shareToQQ(worksId);
                break;
            case R.id.shareToQzone:
                shareToQzone(worksId);
                break;
            case R.id.shareToWeichat:
                shareToWeChat(worksId);
                break;
            case R.id.shareToWeibo:
                shareToWeibo(worksId);
                break;
        }

    }

    @Override
    protected void onDestroy() {
        // Releases the player before the activity goes away, so playback does not outlive the
        // screen.
        player.release();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The Weibo SDK returns share results as a new intent, and handleWeiboResponse passes them
        // to onResponse.
        SocialApi.weiboApi.handleWeiboResponse(intent, this);
    }

    @Override
    public void onResponse(BaseResponse response) {
        // Error codes 0, 1 and 2 map to the success, cancelled and failed toasts, with the SDK
        // message appended on failure. Other codes show nothing.
        switch (response.errCode) {
            case 0:
                SocialApi.showToastTextDuration(context, getResources().getString(R.string.weibosdk_demo_toast_share_success), 1);
                break;
            case 1:
                SocialApi.showToastTextDuration(context, getResources().getString(R.string.weibosdk_demo_toast_share_canceled), 1);
                break;
            case 2:
                SocialApi.showToastTextDuration(context, getResources().getString(R.string.weibosdk_demo_toast_share_failed)
                        + "Error Message: " + response.errMsg, 1);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // imageLoader is created in startWork, so this depends on startWork having run before
        // onResume. pageMode 2 makes the next comment response count as an append.
        imageLoader.setPaused(false);
        pageMode = 2;
    }

}
