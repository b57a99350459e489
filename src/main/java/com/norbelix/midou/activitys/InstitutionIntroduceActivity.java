/*
 * Shows an institution's introduction. `startWork` posts `getCourse.shtml` with the institution's
 * user id, and `CourseCallback` receives the response. `bindTeacher` then renders the `teacher`
 * field: the vita as HTML in a WebView, and the teaching direction, method, address and fee in
 * text views, with null fields shown as empty text.
 */
package com.norbelix.midou.activitys;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.norbelix.midou.R;
import com.norbelix.midou.entitys.TeacherPersonalHobbies;
import com.norbelix.midou.util.HttpRequestHelper;
import com.norbelix.midou.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class InstitutionIntroduceActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView titleView;
	private WebView summaryView;
	private TextView courseOfferedView;
	private TextView teachingMethodsView;
	private TextView feeScaleView;
	private TextView addressView;
	private String userId = "0";
	/**
	 * Must be set before `bindTeacher` runs, because every line there dereferences it.
	 */
	TeacherPersonalHobbies teacher;

	public static void start(Context context, String mAuthorId) {
		Intent intent = new Intent(context,
				InstitutionIntroduceActivity.class);
		intent.putExtra("mAuthorId", mAuthorId);
		context.startActivity(intent);
	}

	/**
	 * Each null field becomes an empty string so no text view is handed null.
	 */
	final void bindTeacher() {

		String summary = teacher.getVita() == null ? "" : teacher.getVita();
		// The vita is rendered as HTML with no base URL, decoded as UTF-8.
		summaryView.loadDataWithBaseURL(null, summary, "text/html", "utf-8",
				null);
		courseOfferedView
				.setText(teacher.getTeachingDirection() == null ? ""
						: teacher.getTeachingDirection());
		teachingMethodsView.setText(teacher.getTeachingMethod() == null ? ""
				: teacher.getTeachingMethod());
		addressView.setText(teacher.getAddress() == null ? ""
				: teacher.getAddress());
		// This branch decides the final address text. An empty or null address shows the fallback
		// string resource; otherwise the address itself is shown.
		if (StringUtils.isEmpty(teacher.getAddress())) {
			addressView.setText(R.string.institution_address_text);
		} else {
			addressView.setText(teacher.getAddress());
		}

		feeScaleView.setText(teacher.getFeeScale() == null ? ""
				: teacher.getFeeScale());

	}

	@Override
	protected void initViews() {
		setContentView(R.layout.institution_introduce);
		// The extra may be absent, which leaves `userId` null for the request.
		userId = getIntent().getStringExtra("mAuthorId");

	}

	@Override
	protected void initData() {
		titleView = (TextView) findViewById(R.id.title);
		summaryView = (WebView) findViewById(R.id.summary);
		courseOfferedView = (TextView) findViewById(R.id.course_offered);
		teachingMethodsView = (TextView) findViewById(R.id.teaching_methods);
		feeScaleView = (TextView) findViewById(R.id.fee_scale);
		addressView = (TextView) findViewById(R.id.address);

	}

	@Override
	protected void startWork() {
		titleView.setText(R.string.institution_introduce);
		loadCourse();
	}

	@Override
	protected void resumeWork() {

	}

	protected void loadCourse() {

		List<NameValuePair> postParams = new ArrayList<NameValuePair>();
		postParams.add(new BasicNameValuePair("userId", userId));
		CourseCallback callback = new CourseCallback(this);

		HttpRequestHelper.postRequest(context, "getCourse.shtml", postParams,
				callback);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			this.finish();
			break;

		default:
			break;
		}
	}
}
