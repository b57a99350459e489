/*
 * Drives the send-code button during the countdown: each tick disables it and shows whole seconds
 * left, and the finish re-enables it with the revalidation text.
 */
package com.norbelix.midou.activitys;

import android.os.CountDownTimer;

import com.norbelix.midou.R;

class VerifyCodeCountDownTimer extends CountDownTimer
{
	final TeacherAttestationActivity owner;

	VerifyCodeCountDownTimer(TeacherAttestationActivity activity,long millisInFuture,long countDownInterval)
	{
		super(millisInFuture,countDownInterval);
		owner=activity;
	}
	
	@Override
	public void onFinish()
	{
		owner.sendCodeButton.setText(R.string.hint_revalidation);
		owner.sendCodeButton.setClickable(true);
	}

	@Override
	public void onTick(long millisUntilFinished)
	{
		owner.sendCodeButton.setClickable(false);
		// Integer division truncates, so 59500 ms shows as 59.
		owner.sendCodeButton.setText(millisUntilFinished/1000+"秒");
	}
}
