/*
 * Posts prepared SMS form fields to the send-message endpoint on its own thread and discards the
 * response text.
 */
package com.norbelix.midou.util;

import org.apache.commons.httpclient.NameValuePair;

final class SendSmsTask implements Runnable
{
	
	SendSmsTask(final NameValuePair[] data)
	{
		this.data = data;
	}
	
	@Override
	public void run()
	{
		SmsClient.post(SmsClient.sendMessageUrl, data, "utf-8");
	}
	
	private final NameValuePair[] data;
}
