/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the 16-byte digest as lowercase hex.
 */
package com.base.util;

import java.security.MessageDigest;

/**
 * @Description: 密码编码(MD5,32位小写十六进制),也用作缓存文件名
 */
public class PasswordEncoder
{
	public static String encode(String s)
	{
		try
		{
			byte[] digest=MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
			StringBuilder sb=new StringBuilder();
			for(byte b:digest)
			{
				// Masking gives 0 to 255 and %02x pads, so a byte of 10 becomes 0a and the length
				// stays 32.
				sb.append(String.format("%02x", b&0xff));
			}
			return sb.toString();
		}
		catch(Exception e)
		{
			throw new RuntimeException(e);
		}
	}
}
