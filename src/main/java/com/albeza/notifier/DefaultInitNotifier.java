/*
 * Forwards init success and failure, with the error and extra strings unchanged, to an optional
 * InitNotifier; with a null delegate both final methods do nothing.
 */
package com.albeza.notifier;

public final class DefaultInitNotifier implements InitNotifier {
	private final String id = "BaseLib.BIN";
	private InitNotifier notifier = null;

	public DefaultInitNotifier(InitNotifier notifier) {
		this.notifier = notifier;
	}

	@Override
	public final void onSuccess() {
		if (notifier != null) {
			notifier.onSuccess();
		}
	}

	@Override
	public final void onFailed(String error, String extra) {
		if (notifier != null) {
			notifier.onFailed(error, extra);
		}
	}
}
