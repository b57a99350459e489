/*
 * Shows one work from a naming activity: a header with the image, author, description and praise
 * and collect state, above a list of comments, plus an input bar for text comments or
 * hold-to-record voice comments. initViews reads the work and activity ids from the intent,
 * initData inflates the header and binds views, startWork builds the adapter and requests the
 * detail and the first comment page, and resumeWork attaches listeners, so each step relies on
 * fields set by the one before it. Server replies arrive through HttpCallback objects. Comment
 * uploads run on worker threads and report back through uiHandler, which clears the input and
 * reloads page 1 after a comment.
 */
package com.norbelix.midou.activitys;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.norbelix.midou.util.HttpCallback;
import com.norbelix.midou.util.HttpRequestHelper;
import com.norbelix.midou.util.QqShareHelper;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.util.StringUtils;
import com.norbelix.midou.util.WeChatShare;
import com.norbelix.midou.util.WeiboShareHelper;
import com.norbelix.midou.util.audio.VoicePlayer2;
import com.norbelix.midou.util.image.ImageLoader;
import com.norbelix.midou.widgets.ScaleImageView;
import com.norbelix.midou.widgets.XListView;
import com.norbelix.midou.widgets.XListViewListener;
import com.norbelix.midou.widgets.ZoomImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class NamingActivityWorksDetail extends BaseActivity implements View.OnClickListener, IWeiboHandler.Response,
        XListViewListener {

	public static int currentIndex = 0;
	static int defaultFlag;

	/** 图片 */
	private ScaleImageView photoView;
	/** 用户图标 */
	private ImageView userIcon;
	/** 等级 */
	private TextView rankText;
	/** 昵称 */
	private TextView nickNameText;
	/** 年龄 */
	private TextView ageText;
	/** 赞图标 */
	protected ImageView praiseIcon;
	/** 声音描述图 */
	private ImageView descriptionVoiceImage;
	/** 文字描述 */
	private View descriptionLayout;
	private TextView descriptionText;
	/** 时间 */
	private TextView uploadTimeText;
	/** 赞按钮布局 */
	LinearLayout praiseLayout;
	/** 赞次数 */
	TextView praiseNumText;
	/** 收藏图标 */
	ImageView collectIcon;

	/** 输入文字按钮 */
	Button keyboardButton;
	/** 输入语音按钮 */
	Button voiceButton;
	/** 说话按钮 */
	Button speakButton;
	/** 评论输入框 */
	EditText commentEdit;
	/** 发送按钮 */
	Button commitButton;
	/** 评论列表 */
	XListView listView;
	XListView assessListView;
	/** 写评论录音图标 */
	ImageView recordImage;
	/** 播放器 */
	private VoicePlayer2 voicePlayer;
	/** 动画 */
	private AnimationDrawable animationDrawable;

	/** 被回复的评论者 */
	String replyToName;
	/** 作品ID */
	String worksId = "0";
	/** 评论类型 */
	int assessType = 2;
	/** 收藏状态 */
	boolean collected;
	/** 录音文件路径 */
	String soundPath;
	/** 评论ID */
	private String assessId;
	/** 评论内容 */
	String commentText;
	/** 被评论的用户ID */
	protected int replyUserId;
	/** 描述语音播放状态 */
	int descriptionMode = 1;

	/** 录音对象 */
	MediaRecorder recorder;
	/** 评论声音长度 */
	float voiceLength;
	/** 输入模式 */
	int inputMode;
	/** 适配器 */
	CommentaryAdapter commentAdapter;
	/** 图片加载工具 */
	private ImageLoader imageLoader;
	/** 作品详情 */
	WorksDetailInfo worksInfo;
	/** 评论内容列表 */
	List commentList;

	/** 加载模式 */
	protected int loadMode;

	ConfirmDialog itemDialog;
	protected ConfirmDialog confirmDialog;
	/**
	 * Created in initViews and shared by the two share methods that use it; the Weibo share builds
	 * its own local helper on each call instead.
	 */
	private QqShareHelper shareHelper;
	/** 评论页码 */
	private int pageNumber = 1;
	/**
	 * Null unless the intent carries activityId; praise switches endpoint on it, and the share
	 * URLs concatenate it directly, so a null id becomes the text "null".
	 */
	private String activityId = null;

	/** 列表对话框按钮监听 */
	private PathSelectListener itemListener = new ReplyActionListener(this);

	/** 保存图片确认 */
	ConfirmDialogCallback saveImageCallback = new SaveImageDialogCallback(this);

	private ConfirmDialogCallback dialogCallback = new CancelCollectConfirm(this);

	/** 录音计时 */
	Runnable recordTimer = new Runnable() {
		@Override
		public void run() {
			// Counts whole seconds of recording; uploadAssess sends this value as voiceLength for
			// voice comments.
			voiceLength++;
			// Reposts itself every second until the touch-up branch removes it, so a 3.5 s press
			// leaves voiceLength at 3.
			uiHandler.postDelayed(this, 1000);
		}
	};

	/** 评论提交后的界面更新 */
	Handler uiHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Message codes: 0 resets the recorded length after a voice comment posts, 3 clears
			// the text box and reloads the first comment page, 4 toasts the string resource passed
			// in arg1. Worker threads post here so view work runs on the thread that created this
			// handler.
			switch (msg.what) {
			case 0:// 语音评论已提交
				voiceLength = 0;
				break;
			case 3:// 刷新评论
				commentEdit.setText("");
				StringUtils.hideSoftInput(getApplicationContext(), commentEdit);
				// Page 1 replaces the list in loadComments, so the new comment appears without the
				// old rows being appended twice.
				loadComments(1);
				break;
			case 4:// 语音上传结果（上传在后台线程）
				SocialApi.showToastResource(context, msg.arg1, Toast.LENGTH_SHORT);
				break;
			}
		}
	};

	/** 切换输入模式：1 文字，2 语音 */
	private void setInputMode(int mode) {
		// Both modes require a login first; when not logged in, the login page opens and inputMode
		// keeps its old value.
		if (mode == 1) {
			if (!SocialApi.isLoggedIn()) {
				LoginActivity.start(context);
			} else {
				inputMode = 1;
				voiceButton.setVisibility(View.VISIBLE);
				keyboardButton.setVisibility(View.GONE);
				commentEdit.setVisibility(View.VISIBLE);
				speakButton.setVisibility(View.GONE);
				commitButton.setVisibility(View.VISIBLE);
				commentEdit.setFocusable(true);
				// Focus is requested before the soft keyboard is shown, so the keyboard attaches
				// to the comment box.
				commentEdit.requestFocus();
				StringUtils.showSoftInput(getApplicationContext(), commentEdit);
			}
		} else if (mode == 2) {
			if (!SocialApi.isLoggedIn()) {
				LoginActivity.start(context);
			} else {
				inputMode = 2;
				voiceButton.setVisibility(View.GONE);
				keyboardButton.setVisibility(View.VISIBLE);
				commentEdit.setVisibility(View.GONE);
				speakButton.setVisibility(View.VISIBLE);
				commitButton.setVisibility(View.GONE);
				// The keyboard is dismissed because the text box it served is now hidden.
				StringUtils.hideSoftInput(getApplicationContext(), commentEdit);
			}
		}
	}

	/**
	 * Posts a recorded file together with the current assessId, so it depends on uploadAssess
	 * having stored the id from a successful reply. The post is synchronous, and the outcome
	 * reaches the screen only as what-4 messages on uiHandler.
	 */
	void uploadSound(File soundFile) {
		// A null or missing file returns without any toast.
		if (soundFile == null || !soundFile.exists()) {
			return;
		}
		RequestParams fileParams = new RequestParams();
		fileParams.put("soundFileName", soundFile.getName());
		fileParams.put("soundType", "1");
		fileParams.put("assessId", assessId);
		fileParams.putFile("sound", soundFile);
		try {
			byte[] resultData = fileParams.post("http://203.0.113.10:8080/app/uploadSounds.shtml");
			// A null response body also ends without a toast; only a parsed reply or an exception
			// reports back.
			if (resultData != null) {
				String params = new String(resultData, "UTF-8");
				JSONObject jsonObject = new JSONObject(params);
				// Status 0 means success; the comment list is reloaded from page 1 before the
				// success toast is queued.
				if (jsonObject.getInt("status") == 0) {
					loadComments(1);
					uiHandler.obtainMessage(4, R.string.hint_commit_audio_scusess, 0).sendToTarget();
				} else {
					uiHandler.obtainMessage(4, R.string.hint_commit_audio_error, 0).sendToTarget();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, including a body that is not JSON or lacks status, reports the same
			// error string.
			uiHandler.obtainMessage(4, R.string.hint_commit_audio_error, 0).sendToTarget();
		}
	}

	/** 快速分享到QQ */
	private void shareToQq(String workId) {
		// Nothing is shared until loadDetail has filled worksInfo; the first image of the work
		// becomes the share picture and its description the summary.
		if (worksInfo != null) {
			String url = "http://www.share.example:8080/app/shareImageInActivity.shtml?imageId=" + workId + "&activityId=" + activityId;
			shareHelper.shareToQq(NamingActivityWorksDetail.this, url, worksInfo.getImagesArray()[0], worksInfo.getDescription());
		}
	}

	/** 上传评论 */
	final void uploadAssess(String commentContent, boolean success, int workId) {
		// Called from a worker thread and posts synchronously. inputMode picks the payload: 1
		// sends the text as assessTxt, 2 sends the counted voiceLength instead. On status 0 the
		// reply's data field is kept as assessId for a later sound upload. Message 3 is sent for
		// any parsed reply, so the box is cleared and page 1 reloaded even when status is
		// non-zero.
		RequestParams params = new RequestParams();
		params.put("imageId", worksId);
		// Without a user id no request is made and the login page opens instead.
		if (AppState.currentUser.userId != null) {
			params.put("userId", AppState.currentUser.userId);
			if (inputMode == 2) {
				// Sent as a float string, for example "3.0" after three timer ticks.
				params.put("voiceLength", voiceLength + "");
			}

			params.put("assessType", inputMode + "");
			params.put("targetId", workId + "");
			if (inputMode == 1 && commentContent != null) {
				params.put("assessTxt", commentContent);
			}
			// The reply target is cleared before the post, so the next comment goes to the work's
			// author unless a new reply target is chosen.
			replyToName = null;
			try {
				byte[] resultData = params.post("http://203.0.113.10:8080/app/userAssessSharing.shtml");
				if (resultData != null) {
					String json = new String(resultData, "UTF-8");
					JSONObject root = new JSONObject(json);
					if (root.getInt("status") == 0) {
						assessId = root.getString("data");
						// success gates only the what-0 reset of voiceLength; the text-comment
						// path in onClick passes false.
						if(success){
							uiHandler.sendEmptyMessage(0);
						}
					}
					uiHandler.sendEmptyMessage(3);
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Toasts must be shown on the UI thread, so the failure message is posted to
				// uiHandler.
				uiHandler.post(new Runnable() {
					@Override
					public void run() {
						SocialApi.showToastTextDuration(context, "评论失败", 1);
					}
				});
			}
		} else{
			LoginActivity.start(context);
		}

	}

	/** 快速分享到Qzone */
	private void shareToQzone(String workId) {
		if (worksInfo != null) {
			String url = "http://www.share.example:8080/app/shareImageInActivity.shtml?imageId=" + workId + "&activityId=" + activityId;
			// Same link, picture and summary as the QQ share, sent to the Qzone target.
			shareHelper.shareToQzone(NamingActivityWorksDetail.this, url, worksInfo.getImagesArray()[0], worksInfo.getDescription());
		}
	}

	/** 快速分享到微信 */
	private void shareToWeChat(String workId) {
		if (worksInfo != null) {
			String url = "http://www.share.example:8080/app/shareImageInActivity.shtml?imageId=" + workId + "&activityId=" + activityId;
			// Passes photoView itself rather than an image URL, along with the same link and
			// description.
			new WeChatShare(context).shareWebpage(url, photoView, worksInfo.getDescription());
		}
	}

	/** 快速分享到微博 */
	private void shareToWeibo(String workId) {
		if (worksInfo != null) {
			String url = "http://www.share.example:8080/app/shareImageInActivity.shtml?imageId=" + workId + "&activityId=" + activityId;
			// A fresh helper is built on each call; Weibo results come back through onNewIntent
			// and onResponse.
			WeiboShareHelper shareHelper = new WeiboShareHelper(context);
			shareHelper.shareWebpage(NamingActivityWorksDetail.this, url, photoView, worksInfo.getDescription());
		}
	}

	/** 开启录音动画 */
	final void startRecordAnim() {
		// The animation resource is set as the image, and its drawable is stored in the shared
		// animationDrawable field, which stopRecordAnim then stops.
		recordImage.setImageResource(R.anim.record_anim);
		animationDrawable = (AnimationDrawable) recordImage.getDrawable();
		animationDrawable.start();
	}

	/** 结束录音动画 */
	final void stopRecordAnim() {
		// Stops whichever animation was last started, because recording and description playback
		// share one field; a start call must have run first to set it.
		animationDrawable.stop();
	}

	/** 开启语音播放动画 */
	final void startVoiceAnim() {
		descriptionVoiceImage.setImageResource(R.anim.description_voice_anim);
		animationDrawable = (AnimationDrawable) descriptionVoiceImage.getDrawable();
		animationDrawable.start();
	}

	/** 结束语音播放动画 */
	final void stopVoiceAnim() {
		animationDrawable.stop();
		// After stopping, the speaker goes back to its static image.
		descriptionVoiceImage.setImageResource(R.drawable.speaker3);
	}

	/** 发表评论 */
	final void sendComment() {
		// Checks preconditions on the UI thread, then submits a SubmitTask through
		// SocialApi.gridConfig. With assessType 2 it resolves the recording path; with 1 it
		// rejects an empty text box.
		if (assessType == 2) {// 语音
			File soundFile = StringUtils.getOutputMediaFile(2);
			soundPath = soundFile.getPath();
			// An empty path is treated as a failed recording, and nothing is sent.
			if (StringUtils.isEmpty(soundPath)) {// 录音失败
				return;
			}
		} else if (assessType == 1) {// 文字
			String text = commentEdit.getText().toString();
			if (StringUtils.isEmpty(text)) {
				SocialApi.showToastResource(context, R.string.hint_input_comment, Toast.LENGTH_SHORT);
				return;
			}
		}
		// The in-progress toast appears before the task is submitted.
		SocialApi.showToastResource(context, R.string.hint_comminting, Toast.LENGTH_SHORT);
		SocialApi.gridConfig.submit(new SubmitTask(this));
	}

	/** 对作品点赞 */
	private void praise() {
		// Activity works use a separate praise endpoint and add activityId; both requests hand the
		// reply to NamingPraiseCallback.
		List postParam = new ArrayList();
		postParam.add(new BasicNameValuePair("imageId", worksId));
		if (!StringUtils.isEmpty(activityId)) {// 活动
			postParam.add(new BasicNameValuePair("activityId", activityId));
		}
		// onClick already checks login, and this second check opens the login page when no user id
		// is set.
		if (AppState.currentUser.userId != null) {
			postParam.add(new BasicNameValuePair("userId", AppState.currentUser.userId));
			NamingPraiseCallback callback = new NamingPraiseCallback(this);
			if (!StringUtils.isEmpty(activityId)) {//活动
				HttpRequestHelper.postRequest(context, "praiseActivityImage.shtml", postParam, callback);
			} else {
				HttpRequestHelper.postRequest(context, "praiseImage.shtml", postParam, callback);
			}
		} else{
			LoginActivity.start(context);
		}
	}

	/** 收藏/取消收藏 */
	private void collect() {
		// The request is the same whatever the collected flag holds; NamingCollectCallback handles
		// the reply.
		List postParam = new ArrayList();
		postParam.add(new BasicNameValuePair("objectId", worksId));
		postParam.add(new BasicNameValuePair("type", "0"));
		if (AppState.currentUser.userId != null) {
			postParam.add(new BasicNameValuePair("userId", AppState.currentUser.userId));
			NamingCollectCallback callback = new NamingCollectCallback(this);
			HttpRequestHelper.postRequest(context, "userAddCollectObject.shtml", postParam, callback);
		} else{
			LoginActivity.start(context);
		}

	}

	/** 查看大图 */
	private void showZoomDialog() {
        // Shows the header image full-screen by copying photoView's drawing cache into a
        // ZoomImageView that is told the screen size. After show(), the dialog window is resized
        // to the display width and to the display height minus the status bar, taken as the top of
        // this activity's visible frame.
        Dialog dialog = new Dialog(context, R.style.fullScreenDialog);
        dialog.setContentView(R.layout.zoom_dialog);
        
        WindowManager mWindowManager = getWindowManager();
		int mWidthPix = mWindowManager.getDefaultDisplay().getWidth();
		int mHeightPix = mWindowManager.getDefaultDisplay().getHeight();
        // 实例化自定义的缩放控件
        zoomImage = (ZoomImageView) dialog.findViewById(R.id.photograph);
        
        // The cache is built on demand, so the bitmap matches what photoView currently draws.
        photoView.setDrawingCacheEnabled(true);
		photoView.buildDrawingCache();
		Bitmap bitmap = photoView.getDrawingCache();
        zoomImage.setImageBitmap(bitmap);
        zoomImage.setmActivity(NamingActivityWorksDetail.this);
        zoomImage.setScreen_H(mHeightPix);
        zoomImage.setScreen_W(mWidthPix);
        
        dialog.show();
        
        Display d = getWindowManager().getDefaultDisplay(); 
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;
        Window dialogWindow = dialog.getWindow(); 
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.width = d.getWidth(); //宽度

        // For example, a 1920-pixel display with a 72-pixel status bar gives a dialog 1848 pixels
        // tall.
        p.height = d.getHeight() - statusBarHeight;
		dialogWindow.setAttributes(p);
				
	}
	
	
	/**
	 * Holds the dialog's image view; each showZoomDialog call replaces it.
	 */
	private ZoomImageView zoomImage;

	/**
	 * Requests the work's details with the spinner shown. On success the data field is parsed into
	 * worksInfo and fillData draws it. On error the spinner hides, the list's loading states stop,
	 * and a network hint is toasted.
	 */
	private void loadDetail() {
		moreBar.setVisibility(View.VISIBLE);
		List postParam = new ArrayList();
		postParam.add(new BasicNameValuePair("imageId", worksId));
		postParam.add(new BasicNameValuePair("activityId", activityId));
		// currentUser is null-checked here, so a guest can still load the page without a userId.
		if (AppState.currentUser != null && AppState.currentUser.userId != null) {
			postParam.add(new BasicNameValuePair("userId", AppState.currentUser.userId));
		}
		HttpCallback callback = new HttpCallback() {
			@Override
			public void success(JSONObject json) {
				moreBar.setVisibility(View.GONE);
				// 解析详细信息
				worksInfo = SocialApi.json2WorksInfo(json.optString("data"));
				// 填充数据
				fillData();
			}

			@Override
			public void error(int status) {
				moreBar.setVisibility(View.GONE);
				listView.stopLoadMore();
				listView.stopRefresh();
				SocialApi.showToastTextDuration(context, "请检查您的网络", 1);
			}
		};
		HttpRequestHelper.postRequest(context, "activityImageDetail.shtml", postParam, callback);
	}

	/** 加载评论列表 */
	void loadComments(final int page) {
		// Recorded first so that onLoadMore's ++pageNumber continues from the last page asked for;
		// after loadComments(1), the next load asks for page 2.
		pageNumber = page;
		final List<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();
		postParams.add(new BasicNameValuePair("imageId", worksId));
		postParams.add(new BasicNameValuePair("cuPage", page + ""));
		SocialApi.addPageRow(postParams);
		// Page 1, a refresh (loadMode 1) or a first load replaces commentList. A later page
		// appends to it and sets the footer to state 4 when the page is empty, or 0 otherwise. The
		// adapter is then cleared and refilled with the whole list.
		HttpCallback callback = new HttpCallback() {
			@Override
			public void success(JSONObject json) {
				// 解析评论列表
				List assessList = SocialApi.json2CommentList(json.optString("data"));

				// 赋值
				if (commentList == null || loadMode == 1 || page == 1) {
					commentList = assessList;
				} else {
					listView.setFooterState(assessList.isEmpty() ? 4 : 0);
					commentList.addAll(assessList);
				}
				// 填充视图
				if (commentAdapter != null) {
					commentAdapter.clearItems();
					commentAdapter.addItems(commentList);
					commentAdapter.notifyDataSetChanged();
				}
			}

			@Override
			public void error(int statusCode) {
				// 刷新评论列表
				if (commentAdapter != null) {
					// On error only the adapter is notified; the list data is kept.
					commentAdapter.notifyDataSetChanged();
				}
			}

		};
		HttpRequestHelper.postRequest(context, "sharingAssessList.shtml", postParams, callback);
	}

	/** 填充数据 */
	final void fillData() {
		// Does nothing until worksInfo is set. Empty image URLs are skipped, so those views keep
		// their defaults, and an age of 0 displays blank.
		if (worksInfo != null) {
			if (!StringUtils.isEmpty(worksInfo.getFileUrls())) {
				imageLoader.loadImage(worksInfo.getFileUrls(), photoView);
			}
			if (!StringUtils.isEmpty(worksInfo.getHeadIcon())) {
				imageLoader.loadImage(worksInfo.getHeadIcon(), userIcon);
			}

			nickNameText.setText(worksInfo.getNickName() == null ? "" : worksInfo.getNickName());
			rankText.setText(worksInfo.getGrate() == null ? "" : worksInfo.getGrate());
			ageText.setText(worksInfo.getAge() == 0 ? "" : worksInfo.getAge() + "");
			praiseNumText.setText(worksInfo.getOkTimes() + "");
			// Type 1 is treated as audio and is played from the description value when the speaker
			// is tapped. Type 0 is text shown in the text layout. Any other type, or an empty
			// description, hides both.
			if (worksInfo.getDescriptionType() == 1 && !StringUtils.isEmpty(worksInfo.getDescription())) {
				descriptionLayout.setVisibility(View.GONE);
				descriptionVoiceImage.setVisibility(View.VISIBLE);
			} else if (worksInfo.getDescriptionType() == 0 && !StringUtils.isEmpty(worksInfo.getDescription())) {
				descriptionLayout.setVisibility(View.VISIBLE);
				descriptionVoiceImage.setVisibility(View.INVISIBLE);
				descriptionText.setText(worksInfo.getDescription() == null ? "" : worksInfo.getDescription());
			} else {
				descriptionLayout.setVisibility(View.GONE);
				descriptionVoiceImage.setVisibility(View.INVISIBLE);
			}
			// Any non-zero collect value counts as collected, and the collected flag mirrors the
			// icon.
			if (worksInfo.getCollect() == 0) {// 未收藏
				collected = false;
				collectIcon.setImageResource(R.drawable.collect);
			} else {
				collected = true;
				collectIcon.setImageResource(R.drawable.collected);
			}
			uploadTimeText.setText(worksInfo.getUploadDate() == null ? "" : worksInfo.getUploadDate());
		}
	}

	/** 绘制页面 */
	@Override
	protected void initViews() {
		setContentView(R.layout.naming_activity_works_detail_page);
		// The ids read here are null when the intent lacks them, which replaces worksId's "0"
		// default.
		worksId = getIntent().getStringExtra("worksId");
		activityId = getIntent().getStringExtra("activityId");
		shareHelper = new QqShareHelper(context);
	}

	/** 初始化控件数据 */
	@Override
	protected void initData() {
		// The header is inflated separately, its views are found on it rather than on the
		// activity, and it is then added to the list. The input bar views come from the activity
		// layout.
		View head = getLayoutInflater().inflate(R.layout.works_detail_page_head, null);
		photoView = (ScaleImageView) head.findViewById(R.id.photograph);
		userIcon = (ImageView) head.findViewById(R.id.userIcon);
		rankText = (TextView) head.findViewById(R.id.rank);
		nickNameText = (TextView) head.findViewById(R.id.nickName);
		ageText = (TextView) head.findViewById(R.id.age);
		praiseIcon = (ImageView) head.findViewById(R.id.praise);
		descriptionVoiceImage = (ImageView) head.findViewById(R.id.voiceImage);
		descriptionLayout = head.findViewById(R.id.textDescription);
		descriptionText = (TextView) head.findViewById(R.id.textDescription);
		uploadTimeText = (TextView) head.findViewById(R.id.time);
		praiseLayout = (LinearLayout) head.findViewById(R.id.praiseLayout);
		praiseNumText = (TextView) head.findViewById(R.id.praiseNum);
		collectIcon = (ImageView) head.findViewById(R.id.collect);
		keyboardButton = (Button) findViewById(R.id.keyboard);
		voiceButton = (Button) findViewById(R.id.voice);
		speakButton = (Button) findViewById(R.id.speak);
		commentEdit = (EditText) findViewById(R.id.textCommentary);
		commitButton = (Button) findViewById(R.id.commite);
		commitButton.setVisibility(View.GONE);
		listView = (XListView) findViewById(R.id.listView);
		recordImage = (ImageView) findViewById(R.id.voiceImage);
		voicePlayer = new VoicePlayer2();
		voicePlayer.setPlayCallback(new VoicePlayer2.PlayCallback() {
			@Override
			public void playStart() {
				SocialApi.showToastTextDuration(NamingActivityWorksDetail.this, "开始播放", 1);
				startVoiceAnim();
			}

			@Override
			public void playEnd() {
				SocialApi.showToastTextDuration(NamingActivityWorksDetail.this, "结束播放", 1);
				// The speaker animation stops only when a description playback started it, that is
				// when the speaker click set descriptionMode to 2; the mode then returns to 1.
				if (descriptionMode == 2) {
					stopVoiceAnim();
					descriptionMode = 1;
				}
			}

			@Override
			public void playError() {
				SocialApi.showToastTextDuration(NamingActivityWorksDetail.this, "播放失败", 1);
			}

		});
		listView.addHeaderView(head);
	}

	/** 配置控件行为 */
	@Override
	protected void startWork() {

		// Looks the list up again and turns off both pull-to-refresh and pull-to-load-more.
		// imageLoader is built before the adapter because the adapter receives it.
		listView = (XListView) findViewById(R.id.listView);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		// 图片加载工具
		imageLoader = new ImageLoader(this, 240);
		commentAdapter = new CommentaryAdapter(this, listView, imageLoader, itemListener);
		listView.setAdapter(commentAdapter);
		// 根据intent参数加载数据。
		loadDetail();
		loadComments(1);
	}

	/** 响应用户行为 */
	@Override
	protected void resumeWork() {
		// Listeners are set here, after initData has created the views they attach to.
		descriptionVoiceImage.setOnClickListener(this);
		keyboardButton.setOnClickListener(this);
		voiceButton.setOnClickListener(this);
		commitButton.setOnClickListener(this);
		photoView.setOnClickListener(this);

		// 按住录音，松开发送
		speakButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Press-and-hold recording: down starts a recorder and the one-second timer, up or
				// cancel stops both, and only an up after a successful stop sends the comment.
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					speakButton.setText(R.string.releaseEndAudio);
					// A recorder that fails to start is dropped, so the later up or cancel branch
					// does nothing.
					recorder = new MediaRecorder(); if (!com.norbelix.midou.util.audio.RecorderUtil.startRecording(NamingActivityWorksDetail.this, recorder)) recorder = null;
					if (recorder != null) {
						voiceLength = 0;
						startRecordAnim();
						uiHandler.postDelayed(recordTimer, 1000);
					}
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					speakButton.setText(R.string.clickSpeak);
					if (recorder != null) {
						uiHandler.removeCallbacks(recordTimer);
						// 录音太短，没有数据时不发送；取消的触摸也不发送
						boolean recorded = com.norbelix.midou.util.audio.RecorderUtil.stopRecording(recorder);
						// The recorder is released and cleared on every stop, so the next press
						// starts a fresh one.
						recorder.release();
						recorder = null;
						stopRecordAnim();
						if (recorded && event.getAction() == MotionEvent.ACTION_UP) {
							sendComment();
						}
					}
					break;
				}
				// Returning true keeps this button receiving the rest of the gesture, including
				// the up event.
				return true;
			}
		});

		
		photoView.setOnLongClickListener(new SaveImageLongClickListener(this));
	}

	/**
	 * Writes what photoView currently draws, taken from its drawing cache, to a new path and shows
	 * that path in a long toast.
	 */
	protected void saveImage() {
		photoView.setDrawingCacheEnabled(true);
		photoView.buildDrawingCache();
		Bitmap bitmap = photoView.getDrawingCache();
		String filePath = StringUtils.newImagePath();
		StringUtils.saveBitmap(bitmap, filePath);
		Toast.makeText(context, "图片保存在：" + filePath, Toast.LENGTH_LONG).show();
	}

	/** 分享到QQ回调 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		SocialApi.qqApi.onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	/** 刷新列表 */
	@Override
	public void onRefresh() {
		// loadMode 1 makes loadComments replace the list.
		loadMode = 1;
		loadComments(1);
	}

	/** 加载更多列表 */
	@Override
	public void onLoadMore() {
		loadMode = 2;
		// pageNumber is incremented before the call, so after page 1 this asks for page 2 and
		// appends it.
		loadComments(++pageNumber);
	}

	/** 监听行为 */
	@Override
	public void onClick(View v) {
		// One handler serves the header, the input bar and the share target ids; the actions that
		// change data require a login first.
		switch (v.getId()) {
		case R.id.voice:// 声音输入
			setInputMode(2);
			break;
		case R.id.praiseLayout:// 赞
			if (!SocialApi.isLoggedIn()) {
				LoginActivity.start(context);
			} else {
				praise();
			}
			break;
		case R.id.collectLayout:// 收藏
			if (!SocialApi.isLoggedIn()) {
				LoginActivity.start(context);
			} else {
				collect();
			}
			break;
		case R.id.userIcon:// 查看用户主页
			MyHomeActivity.launch(NamingActivityWorksDetail.this, false, worksInfo.getUserId()+"");
			break;
		case R.id.shareLayout:// 分享
			ShareDialog.show(this, "分享到：", NamingActivityWorksDetail.this, false);
			break;
		case R.id.reportLayout:// 举报
			if (!SocialApi.isLoggedIn()) {
				LoginActivity.start(context);
			} else {
				ReportDialog reportDialog = new ReportDialog(context);
				reportDialog.show(worksId, AppState.currentUser.userId, "1");
			}
			break;
		case R.id.photograph:
			showZoomDialog();
			break;
		case R.id.keyboard:
			setInputMode(1);
			break;
		case R.id.commite:
			commentText = commentEdit.getText().toString();
			// With a reply target set, the text gets a reply prefix and the replyUserId set
			// earlier is kept. Otherwise the work's author becomes the target, and nothing is sent
			// until the detail has loaded.
			if (!StringUtils.isEmpty(commentText)) {
				if (!StringUtils.isEmpty(replyToName)) {
					commentText = "回复：" + replyToName + "\n" + commentText;
				} else {
					if (worksInfo == null) {
						break;
					}
					replyUserId = worksInfo.getUserId();//被评论用户ID
				}
				// The upload runs on a new thread because uploadAssess posts synchronously. It
				// reads commentText and replyUserId from the fields when it runs.
				new Thread(new Runnable() {
					@Override
					public void run() {
						uploadAssess(commentText, false, replyUserId);
					}
				}).start();
			}
			break;
		case R.id.shareToQQ:
			shareToQq(worksId);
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
		case R.id.voiceDescription:
		case R.id.voiceImage:
			if (worksInfo != null && worksInfo.getDescription() != null && !"".equals(worksInfo.getDescription())) {
				// Setting mode 2 tells the playEnd callback to stop the speaker animation.
				this.descriptionMode = 2;
				voicePlayer.play(worksInfo.getDescription(), null);
			}
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/** 分享到新浪回调 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		SocialApi.weiboApi.handleWeiboResponse(intent, this);
	}

	@Override
	public void onResponse(BaseResponse baseResp) {
		// Codes other than 0, 1 and 2 show no toast.
		switch (baseResp.errCode) {
		case 0:// 成功
			SocialApi.showToastTextDuration(context, getResources().getString(R.string.weibosdk_demo_toast_share_success), Toast.LENGTH_LONG);
			break;
		case 1:// 取消
			SocialApi.showToastTextDuration(context, getResources().getString(R.string.weibosdk_demo_toast_share_canceled), Toast.LENGTH_LONG);
			break;
		case 2:// 失败
			SocialApi.showToastTextDuration(context, getResources().getString(R.string.weibosdk_demo_toast_share_failed) + "Error Message: " + baseResp.errMsg, Toast.LENGTH_LONG);
			break;
		}
	}

	/** 从其他页面返回时恢复图片加载 */
	@Override
	protected void onResume() {
		super.onResume();
		// The image loader is unpaused, and loadMode is set to 2, so the next comment page appends
		// unless it is page 1.
		imageLoader.setPaused(false);
		loadMode = 2;
	}

}
