/*
 * Shows one shared work or topic: an image pager, the poster's profile, a text or voice
 * description, counts and a list of comments, with controls to comment, praise, collect, follow,
 * report and share. startWork builds the comment adapter and requests the detail. The detail
 * response is expected to fill worksDetail, which showDetail draws and uses to set up sharing;
 * comment pages come from loadAssessList. Comments are written in text or voice mode, switched by
 * setCommentMode, and submitAssess sends one with a blocking request on a worker thread, reporting
 * back through uiHandler messages. Most actions first check SocialApi.isLoggedIn and open
 * LoginActivity instead; users of type 3 cannot comment, collect or follow.
 */
package com.norbelix.midou.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaRecorder;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.base.netcache.RequestParams;
import com.norbelix.midou.R;
import com.norbelix.midou.adapter.CommentaryAdapter;
import com.norbelix.midou.dialog.ConfirmDialogCallback;
import com.norbelix.midou.dialog.ReportDialog;
import com.norbelix.midou.dialog.ShareDialog;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.HttpRequestHelper;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.util.StringUtils;
import com.norbelix.midou.entitys.WorksDetailInfo;
import com.norbelix.midou.widgets.MyViewPager;
import com.norbelix.midou.widgets.XListView;
import com.norbelix.midou.widgets.XListViewListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class TopicDetailActivity extends BaseShareActivity implements
		View.OnClickListener, XListViewListener {
	
	/**
	 * Read from the "worksId" extra in initViews; it is used as sharingId, imageId or objectId
	 * depending on the request.
	 */
	String worksId = "0";

	private int pageNumber = 1;
	private int voiceState = 0;
	private String activityId = "";
	public static int activeTab = 0;
	private ImageView userIconView;
	private TextView nickNameView;
	private TextView viewCountView;
	private TextView descriptionView;
	private TextView timeView;

	ImageView praiseIcon;
	private TextView commentNumView;
	private TextView ageView;
	private TextView sexView;
	LinearLayout praiseLayout;
	ImageView collectImage;
	ImageView praiseImage;
	Button attentionButton;

	WorksDetailInfo worksDetail;
	XListView listView;

	com.norbelix.midou.util.image.ImageLoader imageLoader;

	Button keyboardButton;
	Button voiceButton;
	Button speakButton;
	EditText commentInput;
	Button commitButton;

	List assessItems;
	CommentaryAdapter assessAdapter;
	private Button cancelButton;

	/**
	 * Mode 1 shows the text box and submit button and opens the keyboard; mode 0 shows the speak
	 * button and hides the keyboard. Both open LoginActivity if nobody is logged in and do nothing
	 * for user type 3. Mode -1 needs no login: it hides the keyboard and cancel button and returns
	 * to the voice-first layout.
	 */
	void setCommentMode(int mode) {
		if (mode == 1) {
			if (!SocialApi.isLoggedIn()) {
				LoginActivity.start(context);
				
			} else if (AppState.currentUser.getUserType() != 3) {
				// 文字输入
				assessType = 1;
				voiceButton.setVisibility(View.VISIBLE);
				keyboardButton.setVisibility(View.GONE);
				cancelButton.setVisibility(View.VISIBLE);
				commentInput.setVisibility(View.VISIBLE);
				speakButton.setVisibility(View.GONE);
				commitButton.setVisibility(View.VISIBLE);
				commentInput.setFocusable(true);
				commentInput.requestFocus();
				com.norbelix.midou.util.StringUtils.showSoftInput(
						getApplicationContext(), commentInput);
			}
		} else if (mode == 0) {
			if (!SocialApi.isLoggedIn()) {
				LoginActivity.start(context);
				
			} else if (AppState.currentUser.getUserType() != 3) {
				// 语音输入
				assessType = 0;
				voiceButton.setVisibility(View.GONE);
				keyboardButton.setVisibility(View.VISIBLE);
				commentInput.setVisibility(View.GONE);
				speakButton.setVisibility(View.VISIBLE);
				commitButton.setVisibility(View.GONE);
				com.norbelix.midou.util.StringUtils.hideSoftInput(
						getApplicationContext(), commentInput);
			}
		} else if (mode == -1) {
			com.norbelix.midou.util.StringUtils.hideSoftInput(getApplicationContext(),
					commentInput);
			cancelButton.setVisibility(View.INVISIBLE);
			voiceButton.setVisibility(View.VISIBLE);
			keyboardButton.setVisibility(View.GONE);
			commentInput.setVisibility(View.GONE);
			speakButton.setVisibility(View.VISIBLE);
			commitButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Handed to CommentaryAdapter in startWork so that rows in the comment list can call back into
	 * this activity.
	 */
	private PathSelectListener assessListener = new TopicReplyListener(this);

	/**
	 * 打开话题详情
	 * 
	 * @param worksId
	 *            创作ID
	 * */
	public static void openTopicDetail(Context context, String worksId,
			int topicFlag) {
		Intent intent = new Intent(context, TopicDetailActivity.class);

		intent.putExtra("worksId", worksId);

		intent.putExtra("topicFlag", topicFlag);

		context.startActivity(intent);
	}



	/**
	 * voiceAnimation may never have been assigned, so a stop is attempted only when it exists.
	 */
	final void stopVoice() {
		if (voiceAnimation != null) {
			voiceAnimation.stop();
		}
	}

	/**
	 * Reads AppState.currentUser without a null check; onClick calls this only after
	 * SocialApi.isLoggedIn passes. praiseLayout is disabled before the request so that repeated
	 * taps do not send duplicates. A non-empty activityId routes to praiseActivityImage.shtml
	 * instead of praiseImage.shtml.
	 */
	private void praiseWork() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();

		params.add(new BasicNameValuePair("imageId", worksId));

		if (!com.norbelix.midou.util.StringUtils.isEmpty(activityId)) {
			params.add(new BasicNameValuePair("activityId", activityId));
		}

		praiseLayout.setEnabled(false);

		if (AppState.currentUser.userId != null) {
			params.add(new BasicNameValuePair("userId",
					AppState.currentUser.userId));

			params.add(new BasicNameValuePair("type", "" + topicFlag));
			TopicPraiseCallback handler = new TopicPraiseCallback(this);

			if (!com.norbelix.midou.util.StringUtils.isEmpty(activityId)) {
				HttpRequestHelper.postRequest(context, "praiseActivityImage.shtml",
						params, handler);
			} else {
				HttpRequestHelper.postRequest(context, "praiseImage.shtml", params,
						handler);
			}
			
		} else {
			LoginActivity.start(context);

			
		}
	}

	/**
	 * Collects the work as object type "0" for the current user. Without a user id, it opens
	 * LoginActivity instead.
	 */
	private void collectWork() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();

		params.add(new BasicNameValuePair("objectId", worksId));
		params.add(new BasicNameValuePair("type", "0"));

		if (AppState.currentUser.userId != null) {
			params.add(new BasicNameValuePair("userId",
					AppState.currentUser.userId));
			TopicCollectCallback handler = new TopicCollectCallback(this);

			HttpRequestHelper.postRequest(context, "userAddCollectObject.shtml",
					params, handler);
		} else {
			LoginActivity.start(context);

		}
	}

	private int topicFlag;
	private TextView titleView;
	private LinearLayout voiceLayout;

	/**
	 * replyTopicFlag carries topicFlag, and userId is added only when a current user with an id
	 * exists. The response goes to SharingDetailCallback.
	 */
	private void loadDetail() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();

		params.add(new BasicNameValuePair("sharingId", worksId));

		params.add(new BasicNameValuePair("replyTopicFlag", "" + topicFlag));

		if (AppState.currentUser != null
				&& AppState.currentUser.userId != null) {
			params.add(new BasicNameValuePair("userId",
					AppState.currentUser.userId));
		}

		SharingDetailCallback handler = new SharingDetailCallback(this);

		HttpRequestHelper.postRequest(context, "sharingDetail.shtml", params,
				handler);
	}

	private void setImages(String[] imagePaths) {
		viewPager.setAdapter(new WorksImagePagerAdapter(this, imagePaths));
	}

	
	MyViewPager viewPager;
	  ImageView playButton;
	    SeekBar progressBar;
	    com.norbelix.midou.util.audio.VoicePlayer progressController;
	    
	    /**
	     * Does nothing until worksDetail is set. It binds the comment controls, then fills the
	     * header from worksDetail. The pager is shown only when the first image URL is non-empty.
	     * The follow button appears only on other users' works, greyed when already followed.
	     */
	    final void showDetail() {
		if (worksDetail != null) {
			bindDetailClicks();
			String[] urls = worksDetail.getImagesArray();

			if (urls.length > 0 && !StringUtils.isEmpty(urls[0])) {
				setImages(urls);

				
			} else {
				viewPager.setVisibility(View.GONE);

				
			}

			if (!SocialApi.isCurrentUser("" + worksDetail.getUserId())) {
				attentionButton.setVisibility(View.VISIBLE);
				
				if (worksDetail.getIsFocus() == 1) {
					attentionButton.setText(R.string.already_attentionbtn);
					attentionButton
							.setBackgroundResource(R.drawable.gray_colo_corners3);
				}
			}

			if (!com.norbelix.midou.util.StringUtils.isEmpty(worksDetail.getHeadIcon())) {
				imageLoader.display(worksDetail.getHeadIcon(), userIconView);
			}

			nickNameView.setText(worksDetail.getNickName() == null ? "" : worksDetail
					.getNickName());

			// An age of 0 is shown as "年龄：未填" instead of a number.
			ageView.setText(worksDetail.getAge() == 0 ? "年龄：未填" : "年龄："
					+ worksDetail.getAge());

			sexView.setText(worksDetail.getSex() == null ? "性别："
					: "性别：" + worksDetail.getSex());

			timeView.setText(worksDetail.getUploadDate() == null ? "" : worksDetail
					.getUploadDate());

			viewCountView.setText("" + worksDetail.getPageView());
			praiseNumView.setText("" + worksDetail.getOkTimes());
			commentNumView.setText("" + worksDetail.getAssessSum());
			
			// Description type 1 shows the voice player, 0 shows the text, and any other value
			// hides both.
			if(worksDetail.getDescriptionType() == 1) {//语音
				descriptionView.setVisibility(View.GONE);
				voiceLayout.setVisibility(View.VISIBLE);
				
			} else if(worksDetail.getDescriptionType() == 0) {//文本
				descriptionView.setVisibility(View.VISIBLE);
				voiceLayout.setVisibility(View.GONE);

				
				descriptionView.setText(worksDetail.getDescription() == null ? ""
						: worksDetail.getDescription());
			} else {
				descriptionView.setVisibility(View.GONE);
				voiceLayout.setVisibility(View.GONE);
			}

	        // collected mirrors the server's flag, so later collect actions start from the state
	        // the server reported.
	        if (worksDetail.getCollect() == 0)
	        {
	        	collected = false;
	        	collectImage.setImageResource(R.drawable.collect);
	        } else {
	        	collected = true;
	        	collectImage.setImageResource(R.drawable.collected);
	        }
	        
	        if (worksDetail.getPraise() == 0)
	        {
	        	praiseImage.setImageResource(R.drawable.praise);
	        } else {
	        	praiseImage.setImageResource(R.drawable.praiseed);
	        }
	        
			shareType = 1;
			// For example, worksId "42" with topicFlag 1 appends "&type=1", while topicFlag 0
			// leaves the type off.
			if (topicFlag == 0) {
				shareUrl = "http://www.server.example:8080/app/shareImage.shtml?imageId="
						+ worksId;
			} else {
				shareUrl = "http://www.server.example:8080/app/shareImage.shtml?imageId="
						+ worksId + "&type=" + topicFlag;
			}
			
			// shareImageUrl falls back to "" when there are no images, and shareTitle is the text
			// description, which may be null.
			shareImageUrl = urls.length > 0 ? urls[0] : "";
			if (urls.length > 0 && !StringUtils.isEmpty(urls[0]) && viewPager.getChildAt(0) != null) { // a page exists once the pager has laid out
				RelativeLayout childLayout = (RelativeLayout)(viewPager.getChildAt(0));
				shareImage = (ImageView)(childLayout.getChildAt(0));
			} else {
				shareImage = null;
			}
			shareTitle = worksDetail.getDescription();
		}
	}

	/**
	 * Called from showDetail, so the comment and play controls do nothing until a detail has
	 * arrived.
	 */
	private void bindDetailClicks() {
		keyboardButton.setOnClickListener(this);
		voiceButton.setOnClickListener(this);
		commitButton.setOnClickListener(this);
		speakButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	    playButton.setOnClickListener(new TopicPlayClickListener(this));
		
	}

	/**
	 * submitAssess, which runs off the UI thread, posts message 0 after a successful comment when
	 * notifyUi is true, and message 3 after any response that parses with a status.
	 */
	Handler uiHandler = new TopicDetailHandler(
			this);

	@Override
	protected void initViews() {
		setContentView(R.layout.works_detail_page);
		worksId = getIntent().getStringExtra("worksId");
		// topicFlag defaults to 0 when the extra is absent.
		topicFlag = getIntent().getIntExtra("topicFlag", 0);
	}

	protected int refreshMode;

	/**
	 * refreshMode 1 marks a reload from page 1; onLoadMore sets 2 to mark an appended page.
	 */
	@Override
	public void onRefresh() {
		refreshMode = 1;
		loadAssessList(1);

	}
	
	com.norbelix.midou.dialog.ConfirmDialog voiceHelper;
	protected com.norbelix.midou.dialog.ConfirmDialog voiceHelperProtected;
	float voiceLength;
    private int replyState = 1;
    private ImageView voiceImage;
    private AnimationDrawable voiceAnimation;

    boolean collected;   

	private com.norbelix.midou.util.audio.PlayerListener voiceProgressCallback = new PlayerCompletionListener(this);
	
	 private ConfirmDialogCallback recordCallback = new RefreshListener(
	            this);

	    
	    boolean isRecording = false;
	    MediaRecorder recorder;

		 private ConfirmDialogCallback playCallback = new TopicCollectActionListener(this);
		 
		boolean isPlaying = false;
		boolean isPlayStarted;
	    
	private Runnable progressTicker = new ProgressTimerRunnable(this);

	

	@Override
	public void onLoadMore() {
		refreshMode = 2;
		// Pre-increments, so after page 1 the next request is page 2; loadAssessList also stores
		// the page it is given in pageNumber.
		loadAssessList(++pageNumber);
	}

	int assessType;
	String replyTo;
	String commentText;

	TextView praiseNumView;
	protected int targetUserId;
	/**
	 * param.send returns the response bytes, so this call blocks; onClick runs it through
	 * TopicReplySubmitTask on a new Thread. The parameter assessText shadows the field, hence
	 * this.assessText. voiceLength goes only with voice comments (type 0), and assessTxt only with
	 * non-null text comments (type 1). Any exception is printed and swallowed, so no message
	 * reaches uiHandler when sending fails.
	 */
	void submitAssess(String assessText, boolean notifyUi, int targetUserId) {
		RequestParams param = new RequestParams();
		param.put("sharingId", worksId);

		if (AppState.currentUser.userId != null) {
			param.put("userId", AppState.currentUser.userId);
			if (assessType == 0) {// 语音
				param.put("voiceLength", "" + voiceLength);
			}

			param.put("assessType", "" + assessType);
			param.put("targetId", "" + targetUserId);
			
			if (assessType == 1 && assessText != null) {// 文本
				param.put("assessTxt", assessText);
			}

			// Cleared before sending so that the next comment is not prefixed as a reply to the
			// same person.
			replyTo = null;			
			try {
				byte[] data = param.send("http://203.0.113.10:8080/app/userAssessSharing.shtml");

				if (data != null) {
					String json = new String(data, "UTF-8");
					JSONObject obj = new JSONObject(json);
					int ret = obj.getInt("status");
					// Status 0 means success; the returned data is kept in the assessText field
					// for whatever handles message 0.
					if (ret == 0) {
						this.assessText = obj.getString("data");					
						if (notifyUi) {
							uiHandler.sendEmptyMessage(0);
						}
					}
					uiHandler.sendEmptyMessage(3);
					
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			LoginActivity.start(context);

		}
	}

	private String assessText;
	
	/**
	 * Stores pageindex as the current page before asking for it, and passes it to the callback
	 * with the response.
	 */
	void loadAssessList(int pageindex) {
		pageNumber = pageindex;
		List<NameValuePair> params = new ArrayList<NameValuePair>();

		params.add(new BasicNameValuePair("sharingId", worksId));

		params.add(new BasicNameValuePair("cuPage", "" + pageindex));

		SocialApi.addPageRow(params);

		CommentaryListCallback handler = new CommentaryListCallback(this,
				pageindex);

		HttpRequestHelper
				.postRequest(context, "sharingAssessList.shtml", params, handler);
	}

	/**
	 * The head layout holding the pager, profile and counts becomes the list's header row, while
	 * the comment controls are looked up in the activity layout. The bottom bar, praise count and
	 * praise icon start hidden.
	 */
	@Override
	protected void initData() {
		titleView = (TextView) findViewById(R.id.title);
		LayoutInflater inflater = getLayoutInflater();
		View topView = inflater.inflate(R.layout.works_detail_page_head, null);
		findViewById(R.id.bottomBar).setVisibility(View.GONE);
		  viewPager = (MyViewPager)topView.findViewById(R.id.viewPager);
		userIconView = (ImageView) topView.findViewById(R.id.userIcon);
		nickNameView = (TextView) topView.findViewById(R.id.nickName);
		ageView = (TextView) topView.findViewById(R.id.age);
		voiceLayout = (LinearLayout) topView.findViewById(R.id.voiceLayout);
		viewCountView = (TextView) topView.findViewById(R.id.viewCount);
		praiseIcon = (ImageView) topView.findViewById(R.id.praiseImage);
		praiseNumView = (TextView) topView.findViewById(R.id.praiseNum);
		praiseNumView.setVisibility(View.GONE);
		praiseIcon.setVisibility(View.GONE);
		descriptionView = (TextView) topView.findViewById(R.id.textDescription);
		timeView = (TextView) topView.findViewById(R.id.time);
		commentNumView = (TextView) topView.findViewById(R.id.commentNum);
		// topicFlag 1 hides the comment icon and count; any other value shows them.
		if (topicFlag == 1) {
			topView.findViewById(R.id.commentImage).setVisibility(View.GONE);
			commentNumView.setVisibility(View.GONE);
		} else {
			topView.findViewById(R.id.commentImage).setVisibility(View.VISIBLE);
			commentNumView.setVisibility(View.VISIBLE);
		}
		praiseLayout = (LinearLayout) topView.findViewById(R.id.praiseLayout);
		collectImage = (ImageView) topView.findViewById(R.id.collect);
		praiseImage = (ImageView) topView.findViewById(R.id.praise);
		sexView = (TextView) topView.findViewById(R.id.sex);
		attentionButton = (Button) topView.findViewById(R.id.attentionbtn);
		
	      keyboardButton = (Button) findViewById(R.id.keyboard);
	        cancelButton = (Button) findViewById(R.id.cancel);
	        voiceButton = (Button) findViewById(R.id.voice);
	        speakButton = (Button) findViewById(R.id.speak);
	        commentInput = (EditText) findViewById(R.id.textCommentary);
	        commitButton = (Button) findViewById(R.id.commite);
	        commitButton.setVisibility(View.GONE);
	        listView = (XListView) findViewById(R.id.listView);
	        voiceImage = (ImageView) findViewById(R.id.voiceImage);
	        
	        playButton = (ImageView)topView.findViewById(R.id.play);
	        progressBar = (SeekBar)topView.findViewById(R.id.skbProgress);
	        progressBar.setOnSeekBarChangeListener(new TopicSeekBarListener(this));
	        // The player drives progressBar and reports to voiceProgressCallback.
	        progressController = new com.norbelix.midou.util.audio.VoicePlayer(progressBar,
	        		voiceProgressCallback);
	        
	        ((TextView)findViewById(R.id.title)).setText(R.string.topic_title);
	        
		listView.addHeaderView(topView);
	}

	/**
	 * The title set in initData is replaced here with topic_data. Both pull gestures are disabled.
	 * imageLoader is first created here, and onResume uses it, so startWork must run before
	 * onResume.
	 */
	@Override
	protected void startWork() {
		 titleView.setText(R.string.topic_data);
		listView = (XListView) findViewById(R.id.listView);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false); 
		
		imageLoader = new com.norbelix.midou.util.image.ImageLoader(this,
				240);
		assessAdapter = new CommentaryAdapter(this, listView,
				imageLoader, assessListener);
		listView.setAdapter(assessAdapter);

		// Only the detail is requested here; no comment page is asked for in this method.
		loadDetail();

		
	}

	@Override
	protected void resumeWork() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.voice:
			setCommentMode(0);

			break;
		case R.id.keyboard:
			setCommentMode(1);

			break;
		// Empty input sends nothing. With replyTo set, the text gets a reply prefix, for example
		// replyTo "A" and text "hi" give "回复：A\nhi", and targetUserId keeps its earlier value.
		// Without replyTo, the target is the work's owner.
		case R.id.commite:
			commentText = commentInput.getText().toString();

			if (!com.norbelix.midou.util.StringUtils.isEmpty(commentText)) {
				if (!com.norbelix.midou.util.StringUtils.isEmpty(replyTo)) {
					commentText = "回复：" + replyTo + "\n" + commentText;

					
				} else {
					targetUserId = worksDetail.getUserId();
				}

				new Thread(new TopicReplySubmitTask(this)).start();
			}

			break;
		case R.id.cancel:
			setCommentMode(-1);

			break;
		case R.id.back:
			finish();

			break;
		case R.id.shareLayout:
			if (worksDetail != null) {
				ShareDialog.show(this, null, this, false);
			}

			break;
		case R.id.praiseLayout:
			if (worksDetail != null) {
				if (!SocialApi.isLoggedIn()) {
					LoginActivity.start(context);
					
				} else {
					praiseWork();
				}
			}

			break;
		case R.id.collectLayout:
			if (worksDetail != null) {
				if (!SocialApi.isLoggedIn()) {
					LoginActivity.start(context);

					
				} else if (AppState.currentUser.getUserType() != 3) {
					collectWork();
				}
			}

			break;
		// The button is disabled while the follow request runs, and following your own work shows
		// a hint instead.
		case R.id.attentionbtn:
			if (worksDetail != null) {
				if (!SocialApi.isLoggedIn()) {
					LoginActivity.start(context);

					
				} else if (AppState.currentUser.getUserType() != 3) {
					if (!AppState.currentUser.userId.equals(""
							+ worksDetail.getUserId())) {
						attentionButton.setEnabled(false);
						SocialApi.focusUser(context,
								AppState.currentUser.userId, ""
										+ worksDetail.getUserId(), "1",
								new FollowButtonCallback(
										this));
					} else {
						SocialApi.showToastResource(context,
								R.string.hint_not_attention_own, 0);
					}
				}
			}

			break;

		case R.id.reportLayout:
			if (!SocialApi.isLoggedIn()) {
				LoginActivity.start(context);

				
			} else {
				ReportDialog dialog = new ReportDialog(
						context);

				dialog.show(worksId, AppState.currentUser.userId, "1");
			}

			break;
			
		// Tapping speak switches to text mode.
		case R.id.speak:
			setCommentMode(1);
			
			break;
			
			
		case R.id.shareToQQ:
            shareToQq();
			break;
		case R.id.shareToWeichat:
            shareToWeChat();
			break;
		case R.id.shareToQzone:
            shareToQzone();
			break;
		case R.id.shareToWeibo:
            shareToWeibo();
			break;

		// Opens the poster's home page using worksDetail's user id and user type.
		case R.id.userIcon:
			MyHomeActivity.launch(this, false, ""
					+ worksDetail.getUserId(), worksDetail.getUserType());

			break;
		}
	}

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

	/**
	 * refreshMode is reset to 2 on every resume; this requires imageLoader to already exist.
	 */
	@Override
	protected void onResume() {		
		super.onResume();
		
        imageLoader.setPaused(false);
		refreshMode = 2;
	}
}
