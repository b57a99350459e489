/*
 * When the sliding drawer closes, the handle gets the up dragger image and the activity's content
 * view slides back into place over 200 ms.
 */
package com.norbelix.midou.activitys;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.SlidingDrawer;

import com.norbelix.midou.R;

class DrawerCloseListener implements SlidingDrawer.OnDrawerCloseListener {

	final ShakeActivity shakeActivity;

	DrawerCloseListener(ShakeActivity activity) {
		shakeActivity = activity;
	}

	@Override
	public void onDrawerClosed() {
		shakeActivity.handleView
				.setBackgroundDrawable(shakeActivity.getResources().getDrawable(
						R.drawable.shake_report_dragger_up));

		// Y runs from -1.0 to 0.0 of the view's own height, the reverse of the open animation, so
		// content held one height up drops back down.
		TranslateAnimation anim = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		anim.setDuration(200);
		// With fill-after off, the view stays at its laid-out position once the animation ends.
		anim.setFillAfter(false);
		shakeActivity.contentView.startAnimation(anim);
	}
}
