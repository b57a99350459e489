/*
 * Updates the audio detail screen's follow button. start adds one to the current user's focusSum
 * and shows the already-followed style and text, while stop disables the button.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.R;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.LifecycleListener;

class AudioFocusCallback implements LifecycleListener
	{

		final AudioDetailActivity activity;

		AudioFocusCallback(AudioDetailActivity activity)
			{
				this.activity = activity;
			}

		public void start()
			{
				int sum=AppState.currentUser.focusSum;
				AppState.currentUser.focusSum=sum+1;
				activity.attentionButton.setBackgroundResource(R.drawable.gray_colo_corners3);
				activity.attentionButton.setText(R.string.already_attentionbtn);
			}

		public void stop()
			{
				activity.attentionButton.setEnabled(false);
			}
	}
