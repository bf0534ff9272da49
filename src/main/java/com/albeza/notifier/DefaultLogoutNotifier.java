/*
 * Forwards logout success and failure, error and extra included, to an optional LogoutNotifier;
 * when the delegate is null, both callbacks return without effect.
 */
package com.albeza.notifier;

public final class DefaultLogoutNotifier implements LogoutNotifier {
	private final String id = "BaseLib.BLON";
	private LogoutNotifier notifier = null;

	public DefaultLogoutNotifier(LogoutNotifier notifier) {
		this.notifier = notifier;
	}

	@Override
	public void onSuccess() {
		if (notifier != null) {
			notifier.onSuccess();
		}
	}

	@Override
	public void onFailed(String error, String extra) {
		if (notifier != null) {
			notifier.onFailed(error, extra);
		}
	}
}
