/*
 * Builds the shake screen in onCreate: drawer open and close listeners, a three-stream SoundPool
 * that SoundLoader fills, and a ShakeDetector whose ShakeCallback reacts to shakes. showSearching
 * opens the search dialog. onDestroy dismisses that dialog, unregisters the detector and then
 * releases the pool.
 */
package com.norbelix.midou.activitys;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.widget.SlidingDrawer;

import com.norbelix.midou.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Shake to find people: a shake plays a sound and shows a search dialog; the report drawer slides
 * the content up.
 */
public class ShakeActivity extends Activity {

	View handleView;
	View contentView;
	SoundPool soundPool;
	Map<Integer, Integer> soundIds = new HashMap<Integer, Integer>();
	ShakeDetector shakeDetector;
	Dialog searchDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shake_activity);
		handleView = findViewById(R.id.handle);
		contentView = findViewById(R.id.shake_content);
		SlidingDrawer drawer = (SlidingDrawer) findViewById(R.id.drawer);
		drawer.setOnDrawerOpenListener(new DrawerOpenListener(this));
		drawer.setOnDrawerCloseListener(new DrawerCloseListener(this));
		// Allows at most three sounds at once on the system stream. Quality 0 is the default.
		soundPool = new SoundPool(3, AudioManager.STREAM_SYSTEM, 0);
		new SoundLoader(this).start();
		shakeDetector = new ShakeDetector(this);
		shakeDetector.setListener(new ShakeCallback(this));
	}

	void showSearching() {
		// The dialog is kept in a field so that onDestroy can dismiss it.
		searchDialog = ProgressDialog.show(this, null, "正在搜索同一时刻摇一摇的人…");
	}

	@Override
	protected void onDestroy() {
		// Dismissing a dialog that is still showing before the activity goes away stops its window
		// from leaking.
		if (searchDialog != null && searchDialog.isShowing()) {
			searchDialog.dismiss();
		}
		// Unregistering comes before release, so a late shake cannot reach a pool that has already
		// been freed.
		shakeDetector.unregister();
		soundPool.release();
		super.onDestroy();
	}
}
