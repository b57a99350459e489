/*
 * Collects an activity sign-up form with name, birth date, sex, phone and address, prefilled from
 * AppState.currentUser, and posts it to the server. start packs activityId and icon into the
 * intent, and initViews reads them back. initData binds the views, and startWork fills them and
 * shows the icon or a placeholder. Pressing submit checks the fields and posts them to
 * userModifyData.shtml, while applyActivity posts the activity id to userApplyActivity.shtml. The
 * field sex is shared state: startWork writes it and submitInfo reads it.
 */
package com.norbelix.midou.activitys;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.base.util.StringUtil;
import com.norbelix.midou.R;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.util.StringUtils;
import com.norbelix.midou.util.HttpRequestHelper;
import com.norbelix.midou.util.image.ImageLoader;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class NamingSignUpActitivy extends BaseActivity implements View.OnClickListener {
	private TextView titleText;
	private EditText nameInput;
	private RadioGroup sexGroup;
	RadioButton maleButton;
	RadioButton femaleButton;
	private EditText ageInput;
	private EditText phoneInput;
	private EditText addressInput;
	Button submitButton;
	String realName;
	String birthday;
	String phone;
	String detailAddress;
	private String activityId;
	private String icon;
	private ImageView photoView;
	private ImageLoader imageLoader;
	String birthYear;
	String month;
	String day;
	/**
	 * -1 means no sex is chosen, and submitInfo will not post while the value is below 0.
	 * startWork sets it to 0 or 1 from the profile.
	 */
	int sex=-1;
	String[] currentDateParts;

	/**
	 * The extra keys must match the ones initViews reads, or activityId and icon arrive as null.
	 */
	public static void start(Context context, String activityId, String icon) {
		Intent intent = new Intent(context, NamingSignUpActitivy.class);
		intent.putExtra("activityId", activityId);
		intent.putExtra("icon", icon);
		context.startActivity(intent);
	}

	
	/**
	 * Checks the fields in a fixed order and shows only the hint for the first empty one. An empty
	 * name therefore hides every later problem until it is filled in.
	 */
	private void submitInfo(){
		realName=nameInput.getText().toString();
		birthday=ageInput.getText().toString();
		phone=phoneInput.getText().toString();
		detailAddress=addressInput.getText().toString();
		if(StringUtil.isEmpty(realName)){
			SocialApi.showToastResource(context,R.string.hint_sign_up_name,Toast.LENGTH_SHORT);
		}else if(StringUtil.isEmpty(birthday)){
			SocialApi.showToastResource(context,R.string.hint_sing_up_age,Toast.LENGTH_SHORT);
		}else if(sex<0){
			SocialApi.showToastResource(context,R.string.hint_sing_up_sex,Toast.LENGTH_SHORT);
		}else if(StringUtil.isEmpty(phone)){
			SocialApi.showToastResource(context,R.string.hint_sing_up_phone,Toast.LENGTH_SHORT);
		}else if(StringUtil.isEmpty(detailAddress)){
			SocialApi.showToastResource(context,R.string.hint_sing_up_addredd,Toast.LENGTH_SHORT);
		}else{
			List<NameValuePair> pars=new ArrayList<NameValuePair>();
			pars.add(new BasicNameValuePair("userId", AppState.currentUser.userId));
			pars.add(new BasicNameValuePair("realName", realName));
			// Sex is sent as text, so 1 becomes "1", under the key singUpsex exactly as written.
			pars.add(new BasicNameValuePair("singUpsex", sex+""));
			pars.add(new BasicNameValuePair("birthday", birthday));
			pars.add(new BasicNameValuePair("phone", phone));
			pars.add(new BasicNameValuePair("detailAddress", detailAddress));
			SocialApi.addPageRow(pars);
			UpdateInfoCallback callback=new UpdateInfoCallback(this);
			HttpRequestHelper.postRequest(context, "userModifyData.shtml", pars, callback);
		}
	}
	
	/**
	 * Sends only the user id and the activity id; the form fields go through submitInfo.
	 * AppState.currentUser is read directly here, so it must not be null.
	 */
	final void applyActivity(){
		List<NameValuePair> pars=new ArrayList<NameValuePair>();
		pars.add(new BasicNameValuePair("userId", AppState.currentUser.userId));
		pars.add(new BasicNameValuePair("activityId", activityId));
		SocialApi.addPageRow(pars);
		ApplyActivityCallback callback=new ApplyActivityCallback(this);
		HttpRequestHelper.postRequest(context, "userApplyActivity.shtml", pars, callback);
	}
	
	RadioGroup.OnCheckedChangeListener sexChangeListener=new SexCheckedListener(this);
	
	/**
	 * Splits the formatted current date on hyphens, so the number of parts depends on the pattern
	 * StringUtils.formatDate produces.
	 */
	private 
	String[] currentDateParts(){
		String temp=StringUtils.formatDate(new Date());
		return temp.split("-");
	}
	
	@Override
	protected void initViews() {
		setContentView(R.layout.naming_sign_up);
		imageLoader=new ImageLoader(context, 240);
		currentDateParts=currentDateParts();
		// activityId and icon are null when the intent lacks these extras.
		Intent intent = getIntent();
		activityId = intent.getStringExtra("activityId");
		icon = intent.getStringExtra("icon");
	}
	
	@Override
	protected void initData() {
		titleText = (TextView) findViewById(R.id.title);
		nameInput=(EditText)findViewById(R.id.name);
		sexGroup=(RadioGroup)findViewById(R.id.sex);
		maleButton=(RadioButton)findViewById(R.id.male);
		femaleButton=(RadioButton)findViewById(R.id.female);
		ageInput=(EditText)findViewById(R.id.age);
		phoneInput=(EditText)findViewById(R.id.phone);
		addressInput=(EditText)findViewById(R.id.address);
		submitButton=(Button)findViewById(R.id.submit);
		photoView=(ImageView)findViewById(R.id.namingImage);
	}
	
	@Override
	protected void startWork() {
		titleText.setText(R.string.sign_up);
		nameInput.setText(AppState.currentUser.getNikeName());
		// Only the exact profile values "男" and "女" preselect a button. Any other value leaves sex
		// at -1, so the user must pick one before submit passes.
		if("男".equals(AppState.currentUser.sex)){
			maleButton.setChecked(true);
			sex=0;
		}else if("女".equals(AppState.currentUser.sex)){
			femaleButton.setChecked(true);
			sex=1;
		}
		phoneInput.setText(AppState.currentUser.phone);
		addressInput.setText(AppState.currentUser.getDetailAddress());
		ageInput.setText(AppState.currentUser.getBirthDate());
		// With no icon URL, the placeholder drawable is shown and the loader is not called.
		if(!StringUtils.isEmpty(icon) ){
			imageLoader.loadImage(icon, photoView);
		}else{
			photoView.setImageResource(R.drawable.empty_photo);
		}
		ageInput.setOnClickListener(new NamingBirthdayClickListener(this));
		sexGroup.setOnCheckedChangeListener(sexChangeListener);
	}

	@Override
	protected void resumeWork() {
		// No other line attaches the submit listener, so without this the button does nothing.
		submitButton.setOnClickListener(this);
	}
	
	/**
	 * Expects birthYear, month and day to be set before the call, since they start null. Pads a
	 * one-character month or day with a leading zero, so month "5" and day "12" end in "-05-12";
	 * longer values are kept unchanged.
	 */
	public void updateBirthDate(){
		if(month.length()<2){
			month="0"+month;
		}
		if(day.length()<2){
			day="0"+day;
		}
		ageInput.setText(birthYear+"-"+month+"-"+day);
	}

	@Override
	public void onClick(View v) {
		// The two checks are independent ifs, and only the one whose id matches acts.
		if (v.getId() == R.id.return_btn) {
			finish();
		}
		
		if(v.getId()==R.id.submit){
			submitInfo();
		}
		
	}
}
