package com.norbelix.midou.util;

import java.util.Random;

/**
 * Makes the verification codes that the app itself sends by SMS.
 */
public class CodeGenerator {

	private static final Random random = new Random();

	/**
	 * Six random digits.
	 */
	public static String generateCode() {
		StringBuilder code = new StringBuilder();
		for (int i = 0; i < 6; i++)
			code.append(random.nextInt(10));
		return code.toString();
	}
}
