/*
 * Payment callbacks; each takes extra first, so onFailed's argument order is extra, error, info.
 */
package com.albeza.notifier;

public interface PayNotifier {
	public void onSuccess(String extra, String productCode, String productName);
	public void onCancel(String extra);
	public void onFailed(String extra, String error, String info);
}
