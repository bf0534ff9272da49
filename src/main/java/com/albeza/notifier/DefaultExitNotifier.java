/*
 * Forwards both exit callbacks unchanged to an optional ExitNotifier; when built with null, every
 * call does nothing, so callers need no null check.
 */
package com.albeza.notifier;

public final class DefaultExitNotifier implements ExitNotifier {
	private static final String id = "BaseLib.BEN";
	private ExitNotifier notifier = null;

	public DefaultExitNotifier(ExitNotifier notifier) {
		this.notifier = notifier;
	}

	@Override
	public void onSDKExit() {
		if (notifier != null) {
			notifier.onSDKExit();
		}
	}

	@Override
	public void onNoExiterProvide() {
		if (notifier != null) {
			notifier.onNoExiterProvide();
		}
	}
}
