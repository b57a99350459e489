/*
 * Shared base for app screens. On creation it inflates a loading view and a load-more view with no
 * parent, so subclasses can attach them wherever they need. It also sets destroyed2 once the
 * screen is being torn down. The empty lifecycle hooks give subclasses no-op defaults.
 */
package com.norbelix.midou.activitys;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.base.activity.BaseModeActivity;
import com.norbelix.midou.R;

public abstract class BaseActivity extends BaseModeActivity {
	protected Context context = this;
	/**
	 * Set in onDestroy before super runs, so code that finishes late can check it and skip
	 * touching a dead screen.
	 */
	protected boolean destroyed2 = false;
	protected View moreView;
	/**
	 * Used by subclasses such as AuthorDetailActivity to show progress. It is null if more_view
	 * cannot be inflated.
	 */
	protected ProgressBar moreBar;
	protected ImageView refreshButton;
	private TextView moreText;
	private TextView loadingText;
	private ProgressBar loadingBar;
	private View loadingView;

	@Override
	protected void initViews() {
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void startWork() {
	}

	@Override
	protected void resumeWork() {
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Inflated with a null parent, so the view is not yet attached to any layout.
		loadingView = this.getLayoutInflater().inflate(R.layout.loading_view,
				null);
		// Both inflated views are null-checked, so their child fields stay null when inflation
		// returns nothing.
		if(loadingView != null){
			loadingText = (TextView) loadingView.findViewById(R.id.loading_text);
			loadingBar = (ProgressBar) loadingView.findViewById(R.id.loading_bar);
			refreshButton = (ImageView) loadingView
					.findViewById(R.id.refreshButton);
		}

		moreView = getLayoutInflater().inflate(R.layout.more_view, null);
		if(moreView != null){
			moreBar = (ProgressBar) moreView.findViewById(R.id.more_bar);
			moreText = (TextView) moreView.findViewById(R.id.more_text);
		}
	}

	@Override
	protected void onDestroy() {
		destroyed2 = true;
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
