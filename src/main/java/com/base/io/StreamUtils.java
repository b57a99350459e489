/*
 * Copies an input stream to an output stream in 8 KB chunks, then closes both.
 */
package com.base.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * @Description: 流操作
 */
public class StreamUtils
{
	/** 复制全部数据,完成后关闭两个流 */
	public static void copy(InputStream in,OutputStream out) throws IOException
	{
		try
		{
			byte[] buffer=new byte[8192];
			int n;
			// Loops until read returns -1 at end of stream.
			while((n=in.read(buffer))!=-1)
			{
				out.write(buffer,0,n);
			}
			out.flush();
		}
		finally
		{
			in.close();
			out.close();
		}
	}
}
