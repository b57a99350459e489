/*
 * Drives the resend countdown on the phone reset dialog's code button. Each tick disables the
 * button and shows the whole seconds left. On finish, the button becomes clickable again with a
 * revalidation hint.
 */
package com.norbelix.midou.dialog;

import android.os.CountDownTimer;

import com.norbelix.midou.R;

class CodeCountDownTimer extends CountDownTimer {
    final PhonePasswordDialog owner;

    CodeCountDownTimer(PhonePasswordDialog owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        owner.codeButton.setText(R.string.hint_revalidation);
        owner.codeButton.setClickable(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        owner.codeButton.setClickable(false);
        // Integer division drops the remainder, so 299500 ms left shows as 299.
        owner.codeButton.setText(millisUntilFinished / 1000 + "秒");
    }
}
