/*
 * Collects a teacher's personal experience, teaching-direction tags and teaching method, then
 * either saves them or hands them on to the next step. For current users of type 2 or 4, it asks
 * getCourse.shtml for saved data, and userModifyCourse.shtml receives the edits. Every other user
 * type passes the values to TeacherAttestationActivity. The directions list is shared by reference
 * with typeAdapter and holds the tags plus at most one "+添加" placeholder. A global layout listener
 * scrolls the last focused field into view using the canScroll, touched and actionView state that
 * the focus listener sets.
 */
package com.norbelix.midou.activitys;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.base.util.StringUtil;
import com.base.views.HorizontalListView;
import com.norbelix.midou.R;
import com.norbelix.midou.adapter.AttestationTypeAdapter;
import com.norbelix.midou.adapter.PositionCallback;
import com.norbelix.midou.dialog.CoursePickListener;
import com.norbelix.midou.dialog.CoursePickerDialog;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.HttpRequestHelper;
import com.norbelix.midou.util.ResultCallback;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.entitys.TeacherPersonalHobbies;
import com.norbelix.midou.widgets.XWEditText;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 老师认证信息
 */
public class TeacherAttestationInformationActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private TextView titleView;
	TeacherPersonalHobbies personalHobbies;
	String teacherName;
	private XWEditText personalExperienceEdit;
	private XWEditText teachingDirectionEdit;
	private XWEditText teachingMethodsEdit;
	private LinearLayout personalExperienceLayout;
	private Button nextStepButton;
	private HorizontalListView typeListView;
	View actionView;
	ScrollView scrollView;
	/**
	 * canScroll lets the layout listener make one scroll adjustment before it is cleared again;
	 * touched stays true once any watched view has gained or lost focus.
	 */
	boolean canScroll = true, touched;
	View layoutView;
	private LinearLayout contentLayout;

	public static void launch(Context context) {
		Intent intent = new Intent(context, TeacherAttestationInformationActivity.class);
		context.startActivity(intent);
	}

	private AttestationTypeAdapter typeAdapter;
	/**
	 * Raw list shared with typeAdapter, so every change here shows in the tag strip once the
	 * adapter is notified; every element added in this class is a String.
	 */
	List directions = new ArrayList();

	// 删除
	private PositionCallback adapterListener = new HobbyRemoveCallback(this);

	private CoursePickerDialog popup;

	private void addAddTag() {
		directions.add("+添加");
	}

	/**
	 * Appends the placeholder only when there are at most four entries and none is the
	 * placeholder. A longer list loses its last entry, whatever it is. For example, three tags
	 * become four entries with "+添加" last, while five entries drop to four.
	 */
	final void updateDirectionTags() {
		if (directions.size() <= 4) {
			if (!directions.contains("+添加")) {
				addAddTag();
			}
		} else {
			directions.remove(directions.size() - 1);

		}
		typeAdapter.notifyDataSetChanged();
	}

	/**
	 * Reads personalHobbies and typeAdapter, so both must be set before this runs.
	 */
	final void fillForm() {
		personalExperienceEdit.setText(personalHobbies.getVita() == null ? "" : personalHobbies.getVita());
		teachingDirectionEdit.setText(personalHobbies.getTeachingDirection()
				== null ? "" : personalHobbies.getTeachingDirection());
		teachingMethodsEdit
				.setText(personalHobbies.getTeachingMethod() == null ? "" : personalHobbies.getTeachingMethod());
		// Splits on single spaces and skips empty pieces, so "a  b" yields the tags "a" and "b"
		// rather than an empty middle tag.
		String[] strings = personalHobbies.getTeachingDirection() == null ? null
				: personalHobbies.getTeachingDirection().split(" ");
		if (strings != null) {
			for (String tag : strings) {
				if (!StringUtil.isEmpty(tag)) {
					directions.add(tag);
				}
			}
		}
		updateDirectionTags();
		typeAdapter.notifyDataSetChanged();

	}

	/**
	 * The picked tag goes first, and updateDirectionTags then keeps the placeholder if there is room.
	 */
	CoursePickListener popupListener = new HobbyAddCallback(this);

	/**
	 * Filled by readInputs just before each validation, so they hold the text from the last submit
	 * attempt.
	 */
	private String personalExperience;
	private String teachingMethod;
	/**
	 * A success closes the screen; a failure shows a message and stays.
	 */
	private final ResultCallback modifyCallback = new ModifyResultCallback(this);

	/**
	 * Posts only the current user's id; the response goes to PersonalHobbiesCallback, which is
	 * given this activity.
	 */
	private void loadCourse() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId", AppState.currentUser.userId));
		String url = "getCourse.shtml";
		PersonalHobbiesCallback callback = new PersonalHobbiesCallback(this);
		HttpRequestHelper.postRequest(context, url, params, callback);
	}

	private void submitModify() {
		readInputs();
		// Joins the tags with a trailing space after each and leaves out the placeholder, so "a",
		// "b", "+添加" becomes "a b ".
		StringBuilder builder = new StringBuilder();
		for (String tag : (List<String>) directions) {
			if (!tag.equals("+添加")) {
				builder.append(tag);
				builder.append(" ");
			}
		}
		// Experience is checked before method and only the first missing one is reported; an empty
		// direction string is still sent.
		if (StringUtil.isEmpty(personalExperience)) {
			SocialApi.showToastResource(context, R.string.hint_personal_experience, Toast.LENGTH_SHORT);
		} else if (StringUtil.isEmpty(teachingMethod)) {
			SocialApi.showToastResource(context, R.string.hint_teaching_methods, Toast.LENGTH_SHORT);
		} else {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("userId", AppState.currentUser.userId));
			params.add(new BasicNameValuePair("vita", personalExperience));
			params.add(new BasicNameValuePair("teachingDirection", builder.toString()));
			params.add(new BasicNameValuePair("teachingMethod", teachingMethod));
			String url = "userModifyCourse.shtml";
			HttpRequestHelper.postRequest(context, url, params, modifyCallback);
		}
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.attestation_teacher_information);
		// Built once and reused by onItemClick for every item in the tag strip.
		popup = new CoursePickerDialog(context);
		// Same rule as popupListener; this dialog is the one shown on list item clicks.
		popup.setListener(new HobbyAddCallback(this));
	}

	@Override
	protected void initData() {
		titleView = (TextView) findViewById(R.id.title);
		layoutView = findViewById(R.id.layout);
		scrollView = (ScrollView) findViewById(R.id.scorl);
		contentLayout = (LinearLayout) findViewById(R.id.linear);
		// The listener runs on every layout pass of the root view, including ones caused by
		// scrolling and resizing.
		layoutView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
		personalExperienceEdit = (XWEditText) findViewById(R.id.personal_experience);
		teachingDirectionEdit = (XWEditText) findViewById(R.id.teaching_direction);
		teachingMethodsEdit = (XWEditText) findViewById(R.id.teaching_methods);
		personalExperienceLayout = (LinearLayout) findViewById(R.id.personal_experience_layout);
		nextStepButton = (Button) findViewById(R.id.next_step);
		typeListView = (HorizontalListView) findViewById(R.id.type);

		// Focus changes on these views record them as actionView through onAction; the experience
		// field's enclosing layout is watched, not the field itself.
		teachingDirectionEdit.setOnFocusChangeListener(focusListener);
		teachingMethodsEdit.setOnFocusChangeListener(focusListener);
		personalExperienceLayout.setOnFocusChangeListener(focusListener);
	}

	@Override
	protected void startWork() {
		titleView.setText(R.string.personal_information);

		// User types 2 and 4 edit saved data, so the placeholder is not added here; the other
		// types start with just the placeholder. The adapter is created after the request is
		// issued in either case.
		if (AppState.currentUser.getUserType() == 2 || AppState.currentUser.getUserType() == 4) {
			loadCourse();
			nextStepButton.setText("确认");
		} else {
			addAddTag();
			nextStepButton.setText("下一步");
		}

		typeAdapter = new AttestationTypeAdapter(context, directions, adapterListener);
		typeListView.setAdapter(typeAdapter);
	}

	/**
	 * Distance from the bottom of actionView on screen to the scroll view's height. For example, a
	 * view at screen y 900 with height 100 and a scroll view 800 tall gives 200, so the listener
	 * scrolls down by 200; a negative result scrolls up. Requires actionView to be set.
	 */
	public int getScrollOffset() {
		int[] location = new int[2];
		actionView.getLocationOnScreen(location);
		return location[1] + actionView.getHeight() - scrollView.getHeight();
	}

	@Override
	protected void resumeWork() {
		nextStepButton.setOnClickListener(this);
		teachingMethodsEdit.setOnClickListener(this);
		typeListView.setOnItemClickListener(this);
	}

	/**
	 * Clearing canScroll stops the next layout pass from scrolling, unless the scroll view has
	 * shrunk below half the root height.
	 */
	public void onAction(View view) {
		touched = true;
		actionView = view;
		canScroll = false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Opens a new dialog each time, wired to popupListener rather than the shared popup.
		case R.id.type:
			// 添加方向
			CoursePickerDialog dialog = new CoursePickerDialog(context);
			dialog.setListener(popupListener);
			dialog.show();
			break;
		case R.id.next_step:
			// 下一步
			if (AppState.currentUser.getUserType() == 2 || AppState.currentUser.getUserType() == 4) {
				submitModify();
			} else {
				submit();
			}
			break;
		case R.id.back:
			finish();
			break;
		default:
			break;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The shared popup opens no matter which position was tapped, including the placeholder.
		popup.show();
	}

	private void submit() {
		readInputs();
		StringBuilder builder = new StringBuilder();
		for (String tag : (List<String>) directions) {
			if (!tag.equals("+添加")) {
				builder.append(tag);
				builder.append(" ");
			}
		}
		if (StringUtil.isEmpty(personalExperience)) {
			SocialApi.showToastResource(context, R.string.hint_personal_experience, Toast.LENGTH_SHORT);
		} else if (StringUtil.isEmpty(teachingMethod)) {
			SocialApi.showToastResource(context, R.string.hint_teaching_methods, Toast.LENGTH_SHORT);
		} else {
			// The joined tags go on as one string along with the two validated texts.
			TeacherAttestationActivity.start(context, personalExperience, builder.toString(), teachingMethod);

		}
	}

	private void readInputs() {
		personalExperience = personalExperienceEdit.getText().toString();
		teachingMethod = teachingMethodsEdit.getText().toString();
	}

	/**
	 * Does nothing until a watched view has changed focus. It first scrolls once if canScroll is
	 * set. When the scroll view is shorter than half the root layout, it scrolls again after a
	 * focus change, for example a 700 high scroll view under a 1600 high root, since 700 < 800.
	 */
	private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
		@Override
		public void onGlobalLayout() {
			if (scrollView != null && actionView != null) {
				if (canScroll) {
					scrollView.scrollTo(0, scrollView.getScrollY() + getScrollOffset());
					canScroll = false;
				}
				if (scrollView.getHeight() < layoutView.getHeight() / 2) {
					canScroll = true;
					if (touched) {
						scrollView.scrollTo(0, scrollView.getScrollY() + getScrollOffset());
						canScroll = false;
					}
				}
			}
		}
	};
	/**
	 * Fires on both gaining and losing focus, so actionView ends up as the last view whose focus
	 * changed.
	 */
	View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			onAction(v);
		}
	};

}
