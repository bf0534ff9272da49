/*
 * Forwards login success with its UserInfo, cancellation, and failure with error and extra strings
 * to an optional LoginNotifier, passing every argument through unchanged. When constructed with
 * null, all three callbacks silently do nothing.
 */
package com.albeza.notifier;

import com.albeza.entity.UserInfo;

public final class DefaultLoginNotifier implements LoginNotifier {
	private final String id = "BaseLib.BLIN";
	private LoginNotifier notifier = null;

	public DefaultLoginNotifier(LoginNotifier notifier) {
		this.notifier = notifier;
	}

	@Override
	public void onSuccess(UserInfo userInfo) {
		if (notifier != null) {
			notifier.onSuccess(userInfo);
		}
	}

	@Override
	public void onCancel() {
		if (notifier != null) {
			notifier.onCancel();
		}
	}

	@Override
	public void onFailed(String error, String extra) {
		if (notifier != null) {
			notifier.onFailed(error, extra);
		}
	}
}
