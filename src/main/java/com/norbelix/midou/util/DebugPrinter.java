/*
 * Prints an object's toString to standard output, silently skipping null.
 */
package com.norbelix.midou.util;

public class DebugPrinter {

	//输出调试信息到控制台
	public static void print(Object obj) {
		if (obj != null)
			System.out.println(obj.toString());
	}
	
}
