/*
 * Sends a verification code by SMS to the number in phoneEdit: it starts the countdown, generates
 * a code into pendingImagePath, builds the message text into currentPath and sends it. An empty
 * number does nothing; any exception cancels the countdown and shows a failure toast.
 */
package com.norbelix.midou.activitys;

import android.view.View;
import android.widget.Toast;

class SendVerifyCodeClickListener implements android.view.View.OnClickListener
{
	final TeacherAttestationActivity owner;
	
	SendVerifyCodeClickListener(TeacherAttestationActivity activity)
	{
		owner=activity;
	}
	
	@Override
	public void onClick(View view)
	{
		if (owner.phoneEdit.getText().toString() == null || owner.phoneEdit.getText().toString().equals(""))
		{
			return;
		}
		
		try
		{
			owner.codeTimer.start();

			owner.pendingImagePath = com.norbelix.midou.util.CodeGenerator.generateCode();
			owner.currentPath = "您的验证码为：" + owner.pendingImagePath + "，三分钟内输入有效。欢迎使用星河学堂！【星河网络】";
			com.norbelix.midou.util.SmsClient.sendSms("YOUR_SMS_ACCOUNT", "YOUR_SMS_PASSWORD", owner.phoneEdit.getText().toString(), owner.currentPath,owner.cropOutputPath, owner.cropInputPath);
		}
		catch (Exception e)
		{
			owner.codeTimer.cancel();
			Toast.makeText(owner, "验证码发送失败，请重试", Toast.LENGTH_SHORT).show();
		}
	}
}
