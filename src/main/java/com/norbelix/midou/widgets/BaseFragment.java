package com.norbelix.midou.widgets;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

/**
 * Base of the main screen's fragments. Once the host activity is created, after the subclass's
 * onCreateView, it runs the template methods in order: initData, initViews, initListeners,
 * loadData.
 */
public abstract class BaseFragment extends Fragment {
	/** The host activity, set on attach, before onCreateView. */
	public Context context;
	/** Set in onDestroy; request callbacks then ignore late responses. */
	public boolean destroyed;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		context = activity;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initData();
		initViews();
		initListeners();
		loadData();
	}

	@Override
	public void onDestroy() {
		destroyed = true;
		super.onDestroy();
	}

	/** Objects the views need, such as image loaders. */
	protected abstract void initData();

	/** Looks up and sets up the views of the view made in onCreateView. */
	protected abstract void initViews();

	protected abstract void initListeners();

	/** Starts the first requests. */
	protected abstract void loadData();
}
