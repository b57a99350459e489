/*
 * Shows one exchange notice. The notice id arrives through the launch intent, and startWork posts
 * it to the server. GiftNoticeDetailCallback receives the reply. bindNotice copies the notice
 * field into the views found in initData, so notice must be set before bindNotice is called.
 */
package com.norbelix.midou.activitys;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbelix.midou.R;
import com.norbelix.midou.entitys.NoticeDate;
import com.norbelix.midou.util.HttpRequestHelper;
import com.norbelix.midou.util.ResultCallback;
import com.norbelix.midou.util.StringUtils;
import com.norbelix.midou.util.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class GiftNoticeDetailActivity extends BaseActivity implements View.OnClickListener {

	private TextView nameText;
	private TextView scoreText;
	private TextView timeText;
	private TextView contentText;
	private ImageView iconImage;
	
	private ImageLoader imageLoader;
	public static void start(Context packageContext, String noticeId) {
		Intent intent = new Intent(packageContext, GiftNoticeDetailActivity.class);
		intent.putExtra("noticeId", noticeId);
		packageContext.startActivity(intent);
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

	private String noticeId = null;
	NoticeDate notice ;
	
	
	/**
	 * Every request uses the single loadCallback created with this activity; a missing extra
	 * leaves noticeId null, and it is sent as it is.
	 */
	private void loadDetail() {
		List params = new ArrayList();
		params.add(new BasicNameValuePair("noticeId",noticeId));
		HttpRequestHelper.postRequest(context, "getExchangeNoticeDetail.shtml", params, loadCallback);
	}
	
	/**
	 * Each label keeps its prefix when its field is null, so a null present score shows just
	 * "兑换积分：" and null content shows empty text. With no image URL, the placeholder drawable is
	 * shown instead.
	 */
	final void bindNotice() {
		nameText.setText(notice.getPresentName() == null ? "通知内容："
				: "通知内容：" + notice.getPresentName());
		scoreText.setText( notice.getPresentScore() == null ? "兑换积分："
				: "兑换积分：" + notice.getPresentScore());
		contentText.setText(notice.getContent() == null ? "" : notice
				.getContent());
		timeText.setText(notice.getExchangeDate() == null ? "兑换时间："
				: "兑换时间：" + notice.getExchangeDate());
		if (!StringUtils.isEmpty(notice.getPresentImage())) {
			imageLoader.display(notice.getPresentImage(),iconImage);
		} else {
			iconImage.setImageDrawable(context.getResources().getDrawable(
					R.drawable.empty_photo));
		}
	}
	/**
	 * Created when the activity is constructed, before initViews runs, so loadDetail can always
	 * use it.
	 */
	private final ResultCallback loadCallback = new GiftNoticeDetailCallback(this);
	@Override
	protected void initViews() {
		setContentView(R.layout.platform_notice_data);
		noticeId = getIntent().getStringExtra("noticeId");
	}

	@Override
	protected void initData() {
		iconImage = (ImageView) findViewById(R.id.giftIcon);
		nameText = (TextView) findViewById(R.id.giftname);
		scoreText = (TextView) findViewById(R.id.score);
		timeText = (TextView) findViewById(R.id.time);
		contentText = (TextView) findViewById(R.id.content);
		imageLoader = new ImageLoader(context, 480);
	}

	@Override
	protected void startWork() {
		loadDetail();
	}

}
