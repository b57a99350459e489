/*
 * Sends SMS requests to a fixed HTTP service as form posts. sendSms packs the account, recipients,
 * text and options into form fields and hands them to SendSmsTask on a new thread, so the caller
 * never sees the reply. post performs the request and returns the body.
 */
package com.norbelix.midou.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.params.HttpClientParams;

public class SmsClient{
	private static String baseUrl = "http://203.0.113.10:888/SDK/Service.asmx/";
	/**
	 * Endpoint names are appended to the base service path.
	 */
	static String sendMessageUrl = baseUrl + "sendMessage";
	private static String getBalanceUrl = baseUrl + "getBalance";
	
	/**
	 * Returns 0 at once, before the request is sent, so the value does not reflect the outcome of
	 * the send.
	 */
	public static int sendSms(String username, String pwd, String phones, String contents, String scode, String setTime){
		NameValuePair[] data = { new NameValuePair("username", username),
				new NameValuePair("pwd", pwd), new NameValuePair("phones", phones), 
				new NameValuePair("contents", contents), 
				new NameValuePair("scode", scode),
				new NameValuePair("setTime", setTime)};
		
		new Thread(new SendSmsTask(data)).start();
		return 0;
	}
	
	/**
	 * Passes the URL through AppConstants.serverUrl, then posts data as a form body in the given
	 * charset with a 10 second connect timeout. Response lines are joined without line breaks. It
	 * returns null on an I/O error and an empty string for a non-200 status, and the connection is
	 * released in every case.
	 */
	public static String post(String url, NameValuePair[] data, String encode) {
		StringBuffer result = new StringBuffer();
		HttpClient client = new HttpClient();
		client.getParams().setParameter(HttpClientParams.HTTP_CONTENT_CHARSET,encode);
		client.getHttpConnectionManager().getParams().setConnectionTimeout(10000);
		PostMethod method = new PostMethod(AppConstants.serverUrl(url));
		if (data != null){
			method.setRequestBody(data);
		}

		try {
			client.executeMethod(method);
			if (method.getStatusCode() == HttpStatus.SC_OK) { 
				// The body is decoded with the same charset as the request.
				BufferedReader in = new BufferedReader(new InputStreamReader(method.getResponseBodyAsStream(), encode)); 
				String line = "";
				while ((line = in.readLine()) != null) { 
					result.append(line); 						
				} 
				in.close(); 
		
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}finally {
			method.releaseConnection();
		}
		return result.toString();
	}
	
}
