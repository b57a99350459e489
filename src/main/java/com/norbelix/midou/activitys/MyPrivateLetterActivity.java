/*
 * Shows the current user's private messages as a paged XListView. initData builds the list with
 * pull-to-load on and pull-to-refresh off. startWork requests page 1 from getTalkByUser.shtml, and
 * replies go to PrivateLetterResponseHandler along with their page number. Go-to-top events go to
 * goTopListener, and item clicks go to PrivateLetterItemClickListener.
 */
package com.norbelix.midou.activitys;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.norbelix.midou.R;
import com.norbelix.midou.adapter.MessageAdapter;
import com.norbelix.midou.dialog.GoToTopDialog;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.HttpRequestHelper;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.util.image.ImageLoader;
import com.norbelix.midou.widgets.GoTopListener;
import com.norbelix.midou.widgets.XListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MyPrivateLetterActivity extends BaseActivity implements
		View.OnClickListener {

	private ImageLoader imageLoader;
	private TextView titleView;
	XListView mailListView = null;
	MessageAdapter mailAdapter = null;
	int currentPage = 1;
	protected int defaultPage = 2;
	List dataList;
	private int targetUserId;
	GoToTopDialog messageDialog;

	/**
	 * Messages load only for the current user. targetUserId is an int that nothing in this class
	 * assigns, so it stays 0 and the first test passes without evaluating Integer.parseInt. A
	 * non-zero value would require the current id to be numeric, and any other id returns without
	 * sending a request.
	 */
	void loadMessages(int pageNumber) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		if (targetUserId == 0
				|| targetUserId == Integer
						.parseInt(AppState.currentUser.userId)) {
			params.add(new BasicNameValuePair("userId",
					AppState.currentUser.userId));
		} else {
			return;
		}
		params.add(new BasicNameValuePair("cuPage", "" + pageNumber));
		SocialApi.addPageRow(params);
		PrivateLetterResponseHandler responseHandler = new PrivateLetterResponseHandler(
				this, pageNumber);
		HttpRequestHelper.postRequest(context, "getTalkByUser.shtml", params,
				responseHandler);
	}

	public static void launch(Context context) {
		Intent intent = new Intent(context, MyPrivateLetterActivity.class);
		context.startActivity(intent);
	}

	private void setupMailList(View rootView) {
		PrivateLetterPageListener loadingListener = new PrivateLetterPageListener(
				this);

		mailListView = (XListView) rootView.findViewById(R.id.mailList);
		mailListView.setPullLoadEnable(true);
		mailListView.setPullRefreshEnable(false);
		mailListView.setXListViewListener(loadingListener);
		// goTopListener is set by a field initializer, so it already exists when initData calls
		// this method.
		mailListView.setXListViewGoTopListener(goTopListener);

		mailAdapter = new MessageAdapter(context, mailListView, imageLoader);
		mailListView.setAdapter(mailAdapter);
		mailListView.setOnItemClickListener(new PrivateLetterItemClickListener(
				this));
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.my_mail);
	}

	@Override
	protected void initData() {
		imageLoader = new ImageLoader(context, 240);
		titleView = (TextView) findViewById(R.id.title);
		// The list is passed as its own root; findViewById on a view returns that view when the id
		// matches.
		mailListView = (XListView) findViewById(R.id.mailList);
		setupMailList(mailListView);
	}

	@Override
	protected void startWork() {
		titleView.setText(R.string.myPrivateLetter);
		loadMessages(1);
	}

	@Override
	protected void resumeWork() {

	}

	GoTopListener goTopListener = new PrivateLetterLoadingListener(this);

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back) {
			finish();
		}
	}

}
