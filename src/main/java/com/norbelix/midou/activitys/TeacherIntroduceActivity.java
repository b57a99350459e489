/*
 * Shows a teacher's experience, teaching direction, teaching method and institution, read-only,
 * from getCourse.shtml. Whether the shown user is the current user is decided in initViews by
 * comparing ids; the isOwn extra that launch puts is not read. An owner gets a modify button that
 * opens the editing screen, while others get a button that opens the teacher's institution once
 * the data has loaded.
 */
package com.norbelix.midou.activitys;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.base.activity.BaseModeActivity;
import com.base.util.StringUtil;
import com.norbelix.midou.R;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.HttpRequestHelper;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.util.StringUtils;
import com.norbelix.midou.entitys.TeacherPersonalHobbies;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 老师介绍
 */
public class TeacherIntroduceActivity extends BaseModeActivity implements View.OnClickListener {

	private boolean isOwn = true;

	private String userId = "0";

	private Button modifyButton;

	private TextView vitaText, directionText, methodText, institutionText;

	private TextView titleText;

	TeacherPersonalHobbies hobbies;

	private Button institutionButton;

	private String ownerId;

	public static void launch(Context context, boolean isOwn, String userId) {
		Intent intent = new Intent(context, TeacherIntroduceActivity.class);
		intent.putExtra("isOwn", isOwn);
		intent.putExtra("userId", userId);
		context.startActivity(intent);
	}

	/**
	 * Gives false when there is no current user or id; otherwise an exact string match. A null
	 * userId argument throws once a current user id exists.
	 */
	private boolean isOwnUser(final String userId) {
		return (AppState.currentUser != null && AppState.currentUser.userId != null) ? userId
				.equals(AppState.currentUser.userId) : false;
	}

	private void loadData() {
		// An owner whose id is empty gets no button changes here and is not given a click
		// listener.
		if (isOwn) {
			// 显示我的资料
			if (AppState.currentUser.userId != null && !AppState.currentUser.userId.equals("")) {
				modifyButton.setVisibility(View.VISIBLE);
				modifyButton.setOnClickListener(this);
				institutionButton.setVisibility(View.GONE);
			}

		} else {
			modifyButton.setVisibility(View.GONE);
			institutionButton.setVisibility(View.VISIBLE);
			institutionButton.setOnClickListener(this);
		}

		// When the owner's id is empty, the request is sent with no userId at all.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		if (isOwn) {
			if (AppState.currentUser.userId != null && !AppState.currentUser.userId.equals("")) {
				params.add(new BasicNameValuePair("userId", AppState.currentUser.userId));
			}
		} else {
			params.add(new BasicNameValuePair("userId", userId));
		}
		String url = "getCourse.shtml";
		TeacherIntroduceCallback callback = new TeacherIntroduceCallback(this);
		HttpRequestHelper.postRequest(activityContext, url, params, callback);
	}

	/**
	 * Needs hobbies to be set first. An empty organization name shows "无", and ownerId is kept as
	 * the string form of the hobby owner's id.
	 */
	final void fillViews() {
		vitaText.setText(hobbies.getVita() == null ? "" : hobbies.getVita());
		directionText.setText(hobbies.getTeachingDirection() == null ? "" : hobbies.getTeachingDirection());
		methodText.setText(hobbies.getTeachingMethod() == null ? "" : hobbies.getTeachingMethod());
		if (StringUtils.isEmpty(hobbies.getOrganizationName())) {
			institutionText.setText("无");
		} else {
			institutionText.setText(hobbies.getOrganizationName());
		}

		ownerId = hobbies.getUserId() + "";
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.my_teacher_personal_hobbies);
		userId = getIntent().getStringExtra("userId");
		isOwn = isOwnUser(userId);
	}

	@Override
	protected void initData() {
		vitaText = (TextView) findViewById(R.id.personal);
		directionText = (TextView) findViewById(R.id.teaching_direction);
		methodText = (TextView) findViewById(R.id.teaching_methods);
		institutionText = (TextView) findViewById(R.id.institution);
		modifyButton = (Button) findViewById(R.id.modify_teacher);
		institutionButton = (Button) findViewById(R.id.understandInstitution);
		titleText = (TextView) findViewById(R.id.title);
	}

	@Override
	protected void startWork() {
		titleText.setText(R.string.teacher_introduce);
		loadData();
	}

	@Override
	protected void resumeWork() {

	}

	/**
	 * Separate ifs, but a view has one id, so at most one branch runs.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back) {
			finish();
		}
		if (v.getId() == R.id.modify_teacher) {
			TeacherAttestationInformationActivity.launch(activityContext);
		}

		if (v.getId() == R.id.understandInstitution) {
			// Taps made before the data has arrived are ignored.
			if (hobbies == null) {
				return;
			}
			// The institution can only be opened by its code; without one, a hint toast is shown
			// instead.
			if (!StringUtil.isEmpty(hobbies.getOrganizationCode())) {
				InstitutionHomeActivity.startWithCode(activityContext, hobbies.getOrganizationId(),
						hobbies.getOrganizationCode());
			} else {
				SocialApi.showToastResource(activityContext, R.string.hint_teacher_institution,
						Toast.LENGTH_SHORT);
			}
		}

	}

}
