package com.norbelix.midou.util;

import java.security.SecureRandom;

/** Makes the SMS verification code that the user types back in. */
public class CodeGenerator {
	private static final SecureRandom random = new SecureRandom();

	/** A six-digit numeric code, leading zeros kept. */
	public static String generateCode() {
		return String.format(java.util.Locale.US, "%06d", random.nextInt(1000000));
	}
}
