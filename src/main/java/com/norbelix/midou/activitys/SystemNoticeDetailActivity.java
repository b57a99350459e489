/*
 * Shows one system notice's text. start puts the notice id and the content into the launching
 * Intent under keys that initViews reads back. initData binds the title and content views and
 * startWork fills them, so startWork depends on initData having run first. onClick finishes the
 * screen for the back view.
 */
package com.norbelix.midou.activitys;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.norbelix.midou.R;

public class SystemNoticeDetailActivity extends BaseActivity implements View.OnClickListener {

	private TextView contentView;
	private TextView titleView;
	private String noticeId = null;
	private String content=null;
	
	public static void start(Context context, String noticeId, String content) {
		Intent intent = new Intent(context, SystemNoticeDetailActivity.class);
		intent.putExtra("noticeId", noticeId);
		intent.putExtra("content", content);
		context.startActivity(intent);
	}
	
	@Override
	protected void initViews() {
		setContentView(R.layout.system_notice_detail);
		
		// Either field stays null when the activity was started without the matching extra.
		noticeId = getIntent().getStringExtra("noticeId");
		content = getIntent().getStringExtra("content");
	}

	@Override
	protected void initData() {
		titleView = (TextView)findViewById(R.id.title);
		contentView = (TextView)findViewById(R.id.system_informes);
	}

	@Override
	protected void startWork() {
		titleView.setText(R.string.system_infortems);
		contentView.setText(content);
	}

	@Override
	protected void resumeWork() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		default:
			break;
		}
	}

}
