/*
 * Logout result callbacks; a failure carries error and extra strings, and a success carries
 * nothing.
 */
package com.albeza.notifier;

public interface LogoutNotifier {
	public void onSuccess();
	public void onFailed(String error, String extra);
}
