/*
 * Receives the id, display name and avatar URL of an authorized account.
 */
package com.norbelix.midou.util;

public interface ThirdPartyLoginCallback {
	
	void onAuthUser(String uid, String userName, String imageUrl);
}
