/*
 * Lets a logged-in user send free-text feedback to addFeedBack.shtml. startWork sets the title and
 * asks for the soft keyboard on the text box. resumeWork then attaches this activity as click
 * listener to the back and submit buttons. Submitting checks login and rejects empty text with a
 * toast. Otherwise it shows a loading dialog and posts the user id with the text, handing the
 * reply to a FeedbackCallback.
 */
package com.norbelix.midou.activitys;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.util.StringUtil;
import com.norbelix.midou.R;
import com.norbelix.midou.dialog.LoadingDialog;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.HttpRequestHelper;
import com.norbelix.midou.util.SocialApi;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 意见反馈页
 */
public class FeedbackActivity extends BaseActivity implements View.OnClickListener {
	/**加载提示框*/
	LoadingDialog loadingDialog;
	/**返回按钮*/
	private ImageView returnButton;
	/**意见输入框*/
	private EditText contentText;
	/**提交按钮*/
	private Button submitButton;
	/**标题*/
	private TextView titleView;
	
	/**
	 * 打开意见反馈页
	 * @param context 上下文
	 */
	public static void start(Context context) {
		Intent intent = new Intent(context, FeedbackActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.about_us_feedback);
	}

	@Override
	protected void initData() {
		returnButton = (ImageView) findViewById(R.id.return_btn);
		contentText = (EditText) findViewById(R.id.content_text);
		submitButton = (Button) findViewById(R.id.submitButton);
		titleView = (TextView) findViewById(R.id.title);
	}

	@Override
	protected void startWork() {
		titleView.setText(R.string.about_us_feedback_title);
		// The window requests a visible keyboard on entry, so the text box can be typed into at
		// once.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		InputMethodManager m = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		m.showSoftInput(contentText, 0);
		m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	@Override
	protected void resumeWork() {
		// onClick tells the two buttons apart by comparing view references, so only these two
		// registrations reach it.
		returnButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		if(v == submitButton) {
			// checkLogin gates the whole submit path; nothing is sent when it returns false.
			if(SocialApi.checkLogin(context)){
				String content = contentText.getText().toString();
				// Empty text shows a hint toast and sends nothing.
				if(StringUtil.isEmpty(content)) {
					SocialApi.showToast(context, R.string.hint_speak_what);
				}
				else {
					// The dialog is created on the first submit and reused afterwards, with its
					// message set again each time.
					if(loadingDialog == null) {
						loadingDialog = new LoadingDialog(context);
					}
					loadingDialog.setMessageRes(R.string.hint_feedback);
					loadingDialog.show();
					
					List postParams = new ArrayList();
					postParams.add(new BasicNameValuePair("userId", AppState.currentUser.userId));
					postParams.add(new BasicNameValuePair("suggestion", content));
					HttpRequestHelper.postRequest(context, "addFeedBack.shtml", postParams, new FeedbackCallback(this));
				}
			}
		}
		else if(returnButton == v) {
			finish();
		}

	}
}
