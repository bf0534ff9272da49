/*
 * Init result callbacks; a failure carries an error string and an extra string.
 */
package com.albeza.notifier;

public interface InitNotifier {
	public void onSuccess();
	public void onFailed(String error, String extra);
}
