/*
 * When the sliding drawer opens, the handle gets the down dragger image and the activity's content
 * view slides up by its own height over 200 ms.
 */
package com.norbelix.midou.activitys;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.SlidingDrawer;

import com.norbelix.midou.R;

class DrawerOpenListener implements SlidingDrawer.OnDrawerOpenListener {

	final ShakeActivity shakeActivity;

	DrawerOpenListener(ShakeActivity activity) {
		shakeActivity = activity;
	}

	@Override
	public void onDrawerOpened() {
		shakeActivity.handleView
				.setBackgroundDrawable(shakeActivity.getResources().getDrawable(
						R.drawable.shake_report_dragger_down));

		// Y runs from 0.0 to -1.0 of the view's own height; DrawerCloseListener starts its
		// animation from -1.0.
		TranslateAnimation anim = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, -1.0f);
		anim.setDuration(200);
		// Fill-after keeps the view drawn one height up after the 200 ms, until the close
		// animation replaces it.
		anim.setFillAfter(true);
		shakeActivity.contentView.startAnimation(anim);
	}
}
