/*
 * Builds 32-character hex IDs from the first four bytes of the local host address, a clock value
 * fixed when the class loads, the high and low parts of the current millisecond time, and a shared
 * counter. The counter is read under a class lock, so calls in one process get distinct counter
 * values until it wraps. generate sets an empty separator, so the parts are joined directly.
 */
package com.norbelix.midou.util;

import java.net.InetAddress;
import java.util.Properties;

public class UuidGenerator
{
	private String separator = "";
	
	private static final int IP;
	
	static
	{
		int ipadd;
		try
		{
			ipadd = ipToInt(InetAddress.getLocalHost().getAddress());
		}
		catch (Exception e)
		{
			// If the local address cannot be read, the address part is 0 and prints as 00000000.
			ipadd = 0;
		}
		IP = ipadd;
	}
	
	/**
	 * Shared by all instances. getCount resets it to 0 once it has wrapped negative past 32767.
	 */
	private static short counter = (short) 0;
	
	/**
	 * Milliseconds shifted right by 8, in units of 256 ms, fixed for the life of the loaded class.
	 */
	private final static int JVM = (int) (System.currentTimeMillis() >>> 8);
	
	private static int ipToInt(byte[] bytes)
	{
		
		int result = 0;
		for (int i = 0; i < 4; i++)
		{
			result = (result << 8) - Byte.MIN_VALUE + (int) bytes[i];
		}
		return result;
	}
	
	public static String generate()
	{
		Properties properties = new Properties();
		properties.setProperty("seperator", "");
		
		UuidGenerator generator = new UuidGenerator();
		generator.setProperties(properties);
		
		String uuidStr = generator.createUuid();
		return uuidStr;
	}
	
	private int getJVM()
	{
		return JVM;
	}
	
	/**
	 * Returns 0 through 32767 in turn. Incrementing past 32767 leaves the field at -32768, which
	 * the next call resets to 0.
	 */
	private short getCount()
	{
		synchronized (UuidGenerator.class)
		{
			if (counter < 0)
				counter = 0;
			return counter++;
		}
	}
	
	private int getIP()
	{
		return IP;
	}
	
	/**
	 * Keeps the bits of the millisecond time from bit 32 upward, cast to short.
	 */
	private short getHiTime()
	{
		return (short) (System.currentTimeMillis() >>> 32);
	}
	
	private int getLoTime()
	{
		return (int) System.currentTimeMillis();
	}
	
	/**
	 * Joins the hex forms of the local IP, the class load time, the current
	 * time and a counter.
	 */
	public String createUuid()
	{
		// A capacity of 36 fits the 32 hex digits plus four one-character separators.
		StringBuffer buf = new StringBuffer(36);
		buf.append( toHex8( getIP() ) ).append(separator);
		buf.append( toHex8( getJVM() ) ).append(separator);
		buf.append( toHex4( getHiTime() ) ).append(separator);
		buf.append( toHex8( getLoTime() ) ).append(separator);
		buf.append( toHex4( getCount() ) );
		return buf.toString();
	}
	
	/**
	 * Left-pads the hex form with zeros to 8 characters, so 255 gives 000000ff. Negative ints
	 * already produce 8 digits.
	 */
	protected String toHex8(int value)
	{
		final StringBuffer result8 = new StringBuffer("00000000");
		String hex8 = Integer.toHexString( value );
		result8.replace( 8 - hex8.length(), 8, hex8 );
		return result8.toString();
	}
	
	
	/**
	 * The short is widened to int before conversion, then padded to 4 characters, so 26 gives
	 * 001a.
	 */
	protected String toHex4(short value)
	{
		final StringBuffer result4 = new StringBuffer("0000");
		String hex4 = Integer.toHexString( value );
		result4.replace( 4 - hex4.length(), 4, hex4 );
		return result4.toString();
	}
	
	public void setProperties(Properties properties)
	{
		// Reads the key as spelled "seperator", the same spelling generate uses.
		this.separator = ( properties.getProperty("seperator") );
	}
	
}
