/*
 * Sends an SMS verification code to the typed phone number and starts the button countdown. If
 * anything in the try block throws, the countdown is cancelled, the error is logged and a failure
 * toast is shown.
 */
package com.norbelix.midou.dialog;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.norbelix.midou.util.CodeGenerator;
import com.norbelix.midou.util.SmsClient;

class SendCodeListener implements View.OnClickListener {
    final PhonePasswordDialog owner;

    SendCodeListener(PhonePasswordDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        String phoneNumber = owner.phoneInput.getText().toString();
        // An empty field does nothing: no timer, no code and no toast.
        if (phoneNumber != null && !phoneNumber.equals("")) {
            try {
                // The timer starts before the send, so the button is already disabled while
                // sending; the catch block cancels it if sending throws.
                owner.codeTimer.start();
                // the code is generated on the device and sent by SMS
                owner.verifyCode = CodeGenerator.generateCode();
                // The code is kept in owner.verifyCode and the full message text in
                // owner.smsContent.
                owner.smsContent = "您的验证码为：" + owner.verifyCode + "，三分钟内输入有效。欢迎使用花儿美育平台！【示例公司】";
                SmsClient.sendSms("YOUR_SMS_ACCOUNT", "YOUR_SMS_PASSWORD", phoneNumber, owner.smsContent, owner.extendCode, owner.extendTag);
            } catch (Exception e) {
                owner.codeTimer.cancel();
                Log.e("SendCodeListener", "Failed to send SMS verification code", e);
                Toast.makeText(view.getContext(), "验证码发送失败，请检查网络后重试", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
