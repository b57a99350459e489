/*
 * Runs a login screen that signs users in with a typed account and password, or through QQ or
 * Weibo. A typed login lowercases the account name and encodes the password. It adds a device
 * token kept in preferences and posts to the login endpoint, with loginCallback handling the
 * reply. The register method posts a third-party account with a fixed encoded password. The
 * base-class hooks set things up: initViews loads the layout and builds the QQ and Weibo SDK
 * objects, initData binds views and third-party listeners, and resumeWork attaches button clicks.
 */
package com.norbelix.midou.activitys;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.norbelix.midou.R;
import com.norbelix.midou.dialog.LoadingDialog;
import com.norbelix.midou.dialog.PasswordSelectDialog;
import com.norbelix.midou.dialog.RegisterDialog;
import com.norbelix.midou.util.HttpRequestHelper;
import com.norbelix.midou.util.PreferenceUtil;
import com.norbelix.midou.util.ResultCallback;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.util.ThirdPartyLoginCallback;
import com.norbelix.midou.util.UuidGenerator;
import com.norbelix.midou.util.WeiboLoginHelper;
import com.base.util.StringUtil;
import com.base.util.PasswordEncoder;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
	
	/**
	 * Assigned in initViews each time the screen is built; nothing in this class clears it, so it
	 * keeps pointing at the last instance created.
	 */
	public static LoginActivity instance = null;

	private TextView titleView;
	EditText phoneNumberEdit;
	private EditText passwordEdit;
	private Button retrieveButton;
	private Button loginButton;
	private Button registerButton;
	String tokenCache="";
	private final ResultCallback loginCallback = new LoginCallback(this);
	
	/**
	 * 启动登录页面
	 * @param context
	 */
	public static void start(Context context) {
		Intent intent=new Intent(context,LoginActivity.class);
		context.startActivity(intent);
	}
	
	/**
	 * Registers an account keyed by a third-party openId, sending registerType 2 with the given
	 * nickname and avatar. The password is a fixed value run through PasswordEncoder. The same
	 * openId and encoded password go to LoginSuccessCallback, so the response handler has the
	 * credentials that were sent.
	 */
	final void register(final String openId,String name,String photo) {
		String password = PasswordEncoder.encode("PLACEHOLDER_PASSWORD");
		LoginSuccessCallback responseHandler = new LoginSuccessCallback(this,openId, password);
		List<NameValuePair> requestParams = new ArrayList<NameValuePair>();
		requestParams.add(new BasicNameValuePair("userName", openId));
		requestParams.add(new BasicNameValuePair("nikeName", name));
		requestParams.add(new BasicNameValuePair("registerType", "2"));
		requestParams.add(new BasicNameValuePair("headIcon", photo));
		requestParams.add(new BasicNameValuePair("password", password));
		
		HttpRequestHelper.postRequest(context, "register.shtml", requestParams, responseHandler);
	}
	String userName;
	void login() {
		// The dialog is created on the first attempt and reused afterwards; its message is set
		// again on every call.
		if(loadingDialog==null)loadingDialog=new LoadingDialog(context);
		loadingDialog.setMessageRes(R.string.hint_login_in);

		userName = phoneNumberEdit.getText().toString().toLowerCase();
		password = passwordEdit.getText().toString();
		// Only the password is checked for emptiness, and an empty one returns before the dialog
		// is shown or any request is sent.
		if (StringUtil.isEmpty(password)) {
			SocialApi.showToastResource(context, R.string.hint_please_fill_in_your_password, 0);
			return;
		}
		// The field is overwritten with the encoded form, so the plain text is not kept in this
		// class after this line.
		password = PasswordEncoder.encode(password);
		loadingDialog.show();
		// The device token is generated once and stored in the "midou" preferences under "UUID",
		// so later logins reuse it. If the generator returns null, nothing is stored, null is
		// sent, and the next login tries to generate one again.
		String token = PreferenceUtil.getPreference(LoginActivity.this, "midou", "UUID");
		if (token == null || token.equals("")) {
			token = UuidGenerator.generate();
			if (token != null)PreferenceUtil.setPreference(LoginActivity.this, "midou", "UUID", token);
		}
		List<NameValuePair> requestParams = new ArrayList<NameValuePair>();
		requestParams.add(new BasicNameValuePair("userName", userName));
		requestParams.add(new BasicNameValuePair("token",token));
		requestParams.add(new BasicNameValuePair("password", password));
		// The reply goes to the shared loginCallback created with this activity, not to a per-call
		// handler.
		HttpRequestHelper.postRequestWithTag(context, "login.shtml", requestParams, "login",loginCallback);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(phoneNumberEdit, 0);
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.login_box);
		instance = this;
		// The QQ client is stored on the shared SocialApi.qqApi, which fetchQqUserInfo reads
		// later, so QQ login depends on initViews having run first.
		SocialApi.qqApi = Tencent.createInstance("YOUR_QQ_APP_ID", LoginActivity.this.getApplicationContext());
		authInfo = new AuthInfo(context, "YOUR_WEIBO_APP_KEY", "http://203.0.113.1:8080/index.html", "get_user_info");
		// This single handler is used by both startWeiboLogin and onActivityResult, so both must
		// see the same instance.
		ssoHandler = new SsoHandler(LoginActivity.this, authInfo);
	}

	@Override
	protected void initData() {
		titleView = (TextView) findViewById(R.id.title);
		phoneNumberEdit = (EditText) findViewById(R.id.phoneNumber);
		passwordEdit = (EditText) findViewById(R.id.password);
		retrieveButton = (Button) findViewById(R.id.retrievebtn);
		loginButton = (Button) findViewById(R.id.loginButton);
		registerButton = (Button) findViewById(R.id.promptly_register);
		// Each listener is given this activity so it can use its package-private fields and
		// methods.
		passwordEdit.setOnFocusChangeListener(new LoginAccountFocusListener(this));
		((LinearLayout) findViewById(R.id.qqLogin)).setOnClickListener(new LoginButtonClickListener(this));
		((LinearLayout) findViewById(R.id.weiboLogin)).setOnClickListener(new LoginSecondaryClickListener(this));
	}

	@Override
	protected void startWork() {
		titleView.setText(R.string.login);
	}

	@Override
	protected void resumeWork() {
		registerButton.setOnClickListener(this);
		retrieveButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		if (ssoHandler != null) {
			// Every result is forwarded whatever its request code; the Weibo handler decides
			// whether it belongs to an authorization it started.
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	@Override
	public void onClick(View v) {
		// The back control is matched by id, while the three buttons are matched by reference to
		// the bound views.
		if (v.getId() == R.id.back) {
			finish();
		} else if (registerButton == v) {
			new RegisterDialog(context).show();
		} else if (retrieveButton == v) {
			new PasswordSelectDialog(context).show();
		} else if (loginButton == v) {
			login();
		}
	}
	LoadingDialog loadingDialog;
	String password;
	UserInfo userInfo;
	private SsoHandler ssoHandler;
	private AuthInfo authInfo;
	ThirdPartyLoginCallback userInfoCallback = new LoginInfoCallback(this);
	IUiListener qqLoginListener=new QqUserInfoListener(this);
	/**
	 * Starts QQ login with the "get_simple_userinfo" scope through the client created in
	 * initViews, and reports to a new QqLoginListener bound to this activity.
	 */
	final void fetchQqUserInfo(){
		QqLoginListener loginListener = new QqLoginListener(this);
		SocialApi.qqApi.login(LoginActivity.this, "get_simple_userinfo", loginListener);
	}
	/**
	 * A new helper is built on each call, but it shares the one SSO handler and auth info, and
	 * userInfoCallback receives its result.
	 */
	final void startWeiboLogin(){
		new WeiboLoginHelper(context,ssoHandler, authInfo, userInfoCallback).authorize();
	}
}
