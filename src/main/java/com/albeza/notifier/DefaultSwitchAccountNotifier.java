/*
 * Forwards account-switch results to an optional SwitchAccountNotifier: success with its UserInfo,
 * cancellation, and failure with error and extra. It has the login wrapper's three callbacks
 * because that interface extends LoginNotifier, and a null delegate makes them no-ops.
 */
package com.albeza.notifier;

import com.albeza.entity.UserInfo;

public final class DefaultSwitchAccountNotifier implements SwitchAccountNotifier {
	private final String id = "BaseLib.BSAN";
	private SwitchAccountNotifier notifier = null;

	public DefaultSwitchAccountNotifier(SwitchAccountNotifier notifier) {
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
