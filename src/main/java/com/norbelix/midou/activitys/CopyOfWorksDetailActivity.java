/*
 * Shows one work's detail page. It loads the work and a paged comment list from the server, fills
 * the header views, and lets a logged-in user like or collect the work, zoom the photo, and post
 * text or voice comments. startWork sends both requests; WorksDetailCallback and
 * WorksCommentCallback receive the results, and fillWorksDetail copies the WorksDetailInfo into
 * the views. Posting is two-step: uploadAssess registers the comment and keeps the returned
 * assessId, and uploadSound later attaches a recorded file to that id. assessType, set by the
 * voice and keyboard buttons, decides which fields uploadAssess sends.
 */
package com.norbelix.midou.activitys;

import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaRecorder;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.netcache.RequestParams;
import com.norbelix.midou.R;
import com.norbelix.midou.adapter.CommentaryAdapter;
import com.norbelix.midou.entitys.WorksDetailInfo;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.HttpRequestHelper;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.util.StringUtils;
import com.norbelix.midou.util.audio.VoicePlayer2;
import com.norbelix.midou.util.image.ImageLoader;
import com.norbelix.midou.widgets.ScaleImageView;
import com.norbelix.midou.widgets.XListView;
import com.norbelix.midou.widgets.XListViewListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class CopyOfWorksDetailActivity extends BaseActivity implements View.OnClickListener, XListViewListener {

	private ScaleImageView photoView;
	private ImageView userIconView, collectImage;
	private TextView rankText, nickNameText, ageText, descriptionText, timeText;
	private Button descriptionToggle;
	private ImageView backButton;

	private Button praiseButton, keyboardButton, voiceButton, speakButton,
			commitButton;
	private Button descriptionVoiceButton;
	private ImageView shareImage;

	private LinearLayout descriptionLayout;

	/**
	 * Sent as imageId with every request. initViews replaces it with the "worksId" intent extra,
	 * so the "0" default only holds before that runs.
	 */
	private String worksId = "0";
	/**
	 * The last comment page requested. It starts at 1 and only onLoadMore raises it.
	 */
	private int pageNo = 1;
	private ImageLoader imageLoader;
	static int instanceCount = 0;
	/**
	 * Set to 1 by onRefresh and to 2 by onLoadMore and onResume.
	 */
	protected int refreshMode;
	WorksDetailInfo works;
	List listData;
	CommentaryAdapter adapter;
	XListView listView, commentListView;
	TextView praiseNumText;
	EditText commentEdit;
	int commentType = 2;// 评论类型、1为文本,2为语音，默认为2；

	// 处理语音评论的变量定义
	ImageView voiceImage;
	private AnimationDrawable recordAnimation;
	MediaRecorder recorder;
	String soundPath;
	Runnable refreshTask = new WorksRecordTimer(this);
	Handler handler = new WorksRecordHandler(this);
	private VoicePlayer2 soundRecorder;
	float voiceLength; 
	/**
	 * The comment id returned by a successful uploadAssess; uploadSound sends it so the sound file
	 * is tied to that comment.
	 */
	private String assessId;
	/**
	 * Set to 0 for voice or 1 for text by the voice and keyboard buttons. It stays 0 until either
	 * is tapped.
	 */
	private int assessType;

	/**
	 * Does nothing when the file is null or missing. Otherwise it posts the file as multipart with
	 * the stored assessId and blocks until the reply arrives. A JSON status of 0 reloads page 1
	 * and shows a success toast, and any other status shows a failure toast. A null reply does
	 * nothing, and exceptions, including malformed JSON, are printed and swallowed.
	 */
	private void uploadSound(File file) {
		if (file != null && file.exists()) {
			RequestParams params = new RequestParams();
			params.addParam("soundFileName", file.getName());
			params.addParam("soundType", "1");
			params.addParam("assessId", assessId);
			params.addFile("sound", file);

			try {
				String url = "http://203.0.113.10:8080/app/uploadSounds.shtml";
				byte[] result = params.post(url);
				if (result != null) {
					String content = new String(result, "UTF-8");
					JSONObject obj = new JSONObject(content);
					if (obj.getInt("status") == 0) {
						// Reloading page 1 brings the newly attached comment into the list.
						loadAssessList(1);
						SocialApi.showToastText(context, "上传描述语音成功!");
					} else {
						SocialApi.showToastText(context, "上传描述语音失败!");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * 上传评论
	 */
	final void uploadAssess(final String text, final boolean upload) {
		// Needs a logged-in user; without one it opens login and posts nothing. Voice comments
		// (type 0) send voiceLength, and text comments (type 1) send assessTxt only when text is
		// non-null. On a status-0 reply the upload flag decides whether message 0 is sent to the
		// handler.
		RequestParams params = new RequestParams();
		params.addParam("imageId", worksId);
		if (AppState.currentUser.userId != null) {
			params.addParam("userId", AppState.currentUser.userId);

			if (assessType == 0) {
				params.addParam("voiceLength", voiceLength + "");
			}
			params.addParam("assessType", assessType + "");
			if (assessType == 1 && text != null) {
				params.addParam("assessTxt", text);
			}
			try {
				String url = "http://203.0.113.10:8080/app/userAssessSharing.shtml";
				byte[] result = params.post(url);
				if (result != null) {
					String content = new String(result, "UTF-8");
					JSONObject obj = new JSONObject(content);
					if(obj.getInt("status")==0){
						// A status-0 reply carries the new comment id in "data", which is kept for
						// uploadSound.
						assessId = obj.getString("data");
						if(upload){
							handler.sendEmptyMessage(0);
						}
						
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			LoginActivity.start(context);
		}
	}

	/**
	 * Requests one page of 10 comments for this work; pageNum is 1-based. The result arrives later
	 * in WorksCommentCallback, not as a return value.
	 */
	private void loadAssessList(int pageNum) {
		List nameValuePairs = new ArrayList();
		nameValuePairs.add(new BasicNameValuePair("imageId", worksId));
		nameValuePairs.add(new BasicNameValuePair("cuPage", pageNum + ""));
		nameValuePairs.add(new BasicNameValuePair("row", "10"));

		WorksCommentCallback callback = new WorksCommentCallback(this);
		String url = "sharingAssessList.shtml";
		HttpRequestHelper.postRequest(context, url, nameValuePairs, callback);
	}

	/**
	 * Loads record_anim into voiceImage and starts it. stopRecordAnimation uses the drawable saved
	 * here, so this must run first.
	 */
	final void startRecordAnimation() {
		voiceImage.setImageResource(R.anim.record_anim);
		recordAnimation = (AnimationDrawable) voiceImage.getDrawable();
		recordAnimation.start();
	}

	final void stopRecordAnimation() {
		recordAnimation.stop();
	}

	/**
	 * 提交评论
	 */
	final void submitComment() {
		// In voice mode it takes a fresh output path from StringUtils.getOutputMediaFile(2) and
		// stops if that path is empty. In text mode it stops with a toast when the box is empty.
		// Otherwise WorksDetailTask is queued on SocialApi.gridConfig, off the UI thread.
		if (commentType == 2) {
			soundPath = StringUtils.getOutputMediaFile(2).getPath();
			if (soundPath == null || soundPath.equals("")) {
				return;
			}
		} else if (commentType == 1) {
			String text = commentEdit.getText().toString();
			if (text == null || text.equals("")) {
				SocialApi.showToastText(context, "请输入评论文字。");
				return;
			}
		}

		SocialApi.showToastText(getApplicationContext(), "真正后台上传数据。");
		SocialApi.gridConfig.execute(new WorksDetailTask(this));
	}

	/**
	 * 点赞
	 */
	private void praiseWorks() {
		// Sends a like for this work to praiseImage.shtml, with LikeCallback handling the reply.
		// Without a user id it opens login instead.
		List nameValuePairs = new ArrayList();
		nameValuePairs.add(new BasicNameValuePair("imageId", worksId));
		if (AppState.currentUser.userId != null) {
			nameValuePairs.add(new BasicNameValuePair("userId",
					AppState.currentUser.userId));

			LikeCallback callback = new LikeCallback(this);
			String url = "praiseImage.shtml";
			HttpRequestHelper.postRequest(context, url, nameValuePairs,
					callback);
		} else {
			LoginActivity.start(context);
		}
	}

	/**
	 * 收藏作品
	 */
	private void collectWorks() {
		// Collects this work through userAddCollectObject.shtml, with WorksCollectCallback
		// handling the reply. Without a user id it opens login instead.
		List nameValuePairs = new ArrayList();
		nameValuePairs.add(new BasicNameValuePair("imageId", worksId));
		if (AppState.currentUser.userId != null) {
			nameValuePairs.add(new BasicNameValuePair("userId",
					AppState.currentUser.userId));

			WorksCollectCallback callback = new WorksCollectCallback(this);
			String url = "userAddCollectObject.shtml"; // 收藏
			HttpRequestHelper.postRequest(context, url, nameValuePairs,
					callback);
		} else {
			LoginActivity.start(context);
		}
	}

	/**
	 * 显示放大照片的dialog
	 */
	private void showPhotoDialog() {
		// Opens a fullscreen dialog with no title. The zoomed image is only loaded when the work
		// has a non-empty file URL; otherwise the dialog shows its layout unchanged.
		Dialog dialog = new Dialog(context, R.style.DialogStyle);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialog.setContentView(R.layout.zoom_dialog);
		ScaleImageView photo = (ScaleImageView) dialog
				.findViewById(R.id.photograph);

		if (!StringUtils.isEmpty(works.getFileUrls())) {
			imageLoader.displayImage(works.getFileUrls(), photo);
		}
		dialog.show();
	}

	private void loadWorksDetail() {

		// moreBar, inherited from BaseActivity, is made visible before the detail request is sent.
		moreBar.setVisibility(View.VISIBLE);
		List nameValuePairs = new ArrayList();
		nameValuePairs.add(new BasicNameValuePair("imageId", worksId));
		WorksDetailCallback callback = new WorksDetailCallback(this);
		String url = "sharingDetail.shtml";
		HttpRequestHelper.postRequest(context, url, nameValuePairs, callback);
	}

	/**
	 * 给控件赋值
	 */
	final void fillWorksDetail() {
		// Does nothing while works is null. A blank nickname or grade shows as an empty string,
		// and age 0 shows as blank; an age of 6 shows as "6岁".
		if (works != null) {
			if (!StringUtils.isEmpty(works.getFileUrls())) {
				imageLoader.displayImage(works.getFileUrls(), photoView);
			}

			if (!StringUtils.isEmpty(works.getHeadIcon())) {
				imageLoader.displayImage(works.getHeadIcon(), userIconView);
			}

			nickNameText.setText(works.getNickName() == null ? "" : works
					.getNickName());
			rankText.setText(works.getGrate() == null ? "" : works.getGrate());
			ageText.setText(works.getAge() == 0 ? "" : works.getAge() + "岁");

			praiseNumText.setText(works.getOkTimes() + "");

			// Description type 1 with text hides the text block and shows the toggle. Type 0 with
			// text shows the text and upload date and hides the toggle. Any other type, or an
			// empty description, hides both.
			if (works.getDescriptionType() == 1
					&& !StringUtils.isEmpty(works.getDescription())) {
				descriptionLayout.setVisibility(View.GONE);
				descriptionToggle.setVisibility(View.VISIBLE);
			} else if (works.getDescriptionType() == 0
					&& !StringUtils.isEmpty(works.getDescription())) {
				descriptionLayout.setVisibility(View.VISIBLE);
				descriptionToggle.setVisibility(View.GONE);
				descriptionText.setText(works.getDescription() == null ? ""
						: works.getDescription());
				timeText.setText(works.getUploadDate());
			} else {
				descriptionLayout.setVisibility(View.GONE);
				descriptionToggle.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.works_detail_page);
		// Null if the intent has no "worksId" extra.
		worksId = getIntent().getStringExtra("worksId");
	}

	@Override
	protected void initData() {
		photoView = (ScaleImageView) findViewById(R.id.photograph);
		userIconView = (ImageView) findViewById(R.id.userIcon);
		rankText = (TextView) findViewById(R.id.rank);
		nickNameText = (TextView) findViewById(R.id.nickName);
		ageText = (TextView) findViewById(R.id.age);
		descriptionText = (TextView) findViewById(R.id.textDescription);
		timeText = (TextView) findViewById(R.id.time);
		praiseButton = (Button) findViewById(R.id.praise);

		praiseNumText = (TextView) findViewById(R.id.praiseNum);

		collectImage = (ImageView) findViewById(R.id.collect);
		keyboardButton = (Button) findViewById(R.id.keyboard);
		voiceButton = (Button) findViewById(R.id.voice);

		speakButton = (Button) findViewById(R.id.speak);
		commentEdit = (EditText) findViewById(R.id.textCommentary);
		commitButton = (Button) findViewById(R.id.commite);
		// The commit button starts hidden because the default input is voice; the keyboard button
		// shows it again.
		commitButton.setVisibility(View.GONE);
		descriptionLayout = (LinearLayout) findViewById(R.id.textDescriptionLayout);
		listView = (XListView) findViewById(R.id.listView);
		voiceImage = (ImageView) findViewById(R.id.voiceImage);
		// One recorder and one player are created per activity instance.
		recorder = new MediaRecorder();
		soundRecorder = new VoicePlayer2();

	}

	@Override
	protected void startWork() {
		// Load-more paging is turned on and pull-to-refresh is turned off; this activity is the
		// listener for both.
		listView = (XListView) findViewById(R.id.listView);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(this);

		// The adapter shares this loader. fillWorksDetail, showPhotoDialog and onResume also use
		// it.
		imageLoader = new ImageLoader(this, 240);

		adapter = new CommentaryAdapter(this, listView, imageLoader, null);
		listView.setAdapter(adapter);
		loadWorksDetail();
		loadAssessList(pageNo);
	}

	@Override
	protected void resumeWork() {
		descriptionToggle.setOnClickListener(this);
		backButton.setOnClickListener(this);
		keyboardButton.setOnClickListener(this);
		voiceButton.setOnClickListener(this);
		commitButton.setOnClickListener(this);
		shareImage.setOnClickListener(this);
		praiseButton.setOnClickListener(this);
		collectImage.setOnClickListener(this);
		descriptionVoiceButton.setOnClickListener(this);
		photoView.setOnClickListener(this);
		// The speak button reacts to touch rather than click, through WorksRecordTouchListener.
		speakButton.setOnTouchListener(new WorksRecordTouchListener(this));

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		// Voice mode sets assessType to 0, shows the speak button, and hides the text box and
		// commit button. It shows the keyboard button so the user can switch back.
		case R.id.voice:
			if (SocialApi.isLoggedIn()) {
				this.assessType = 0;
				voiceButton.setVisibility(View.GONE);
				keyboardButton.setVisibility(View.VISIBLE);
				commentEdit.setVisibility(View.GONE);
				speakButton.setVisibility(View.VISIBLE);
				commitButton.setVisibility(View.GONE);
			} else {
				LoginActivity.start(context);
			}

			break;
		case R.id.praise:
			if (SocialApi.isLoggedIn()) {
				praiseWorks();
			} else {
				LoginActivity.start(context);
			}

			break;
		case R.id.collect: // 收藏
			if (SocialApi.isLoggedIn()) {
				collectWorks();
			} else {
				LoginActivity.start(context);
			}
			break;
		case R.id.photograph:
			showPhotoDialog();
			break;
		case R.id.share: // 分享
			if (SocialApi.isLoggedIn()) {

			} else {
				LoginActivity.start(context);
			}
			break;
		// Text mode, the mirror of the voice case, sets assessType to 1, shows the text box and
		// commit button, and hides the speak button.
		case R.id.keyboard:
			
			if (SocialApi.isLoggedIn()) {
				this.assessType = 1;
				voiceButton.setVisibility(View.VISIBLE);
				keyboardButton.setVisibility(View.GONE);
				commentEdit.setVisibility(View.VISIBLE);
				speakButton.setVisibility(View.GONE);
				commitButton.setVisibility(View.VISIBLE);
			} else {
				LoginActivity.start(context);
			}

			break;
		case R.id.commite:
			// Empty text is ignored; otherwise LoadWorkRunnable runs on a new thread with the
			// typed text.
			String content = commentEdit.getText().toString();
			if (content != null && !content.equals("")) {
				//命令线程上传评论
				new Thread(new LoadWorkRunnable(CopyOfWorksDetailActivity.this, content)).start();
			}
			break;

		case R.id.voiceDescription:
			// Passes the description string to VoicePlayer2.play only when it is non-empty.
			if (works.getDescription() != null
					&& !"".equals(works.getDescription())) {
				soundRecorder.play(works.getDescription(), null);
			}
			break;
		}
	}

	@Override
	public void onRefresh() {
		// Reloads page 1 but leaves pageNo unchanged.
		refreshMode = 1;
		loadAssessList(1);

	}

	@Override
	public void onLoadMore() {
		refreshMode = 2;
		// pageNo advances before the request, so the first load-more asks for page 2.
		pageNo++;
		loadAssessList(pageNo);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resumes image loading and resets refreshMode to 2.
		imageLoader.setPaused(false);
		refreshMode = 2;
	}

}
