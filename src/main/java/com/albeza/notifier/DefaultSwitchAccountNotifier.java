package com.albeza.notifier;

import com.albeza.entity.UserInfo;

/**
 * Final SwitchAccountNotifier keeping the given notifier. Being a LoginNotifier too, it can stand
 * wherever one is expected.
 */
public final class DefaultSwitchAccountNotifier implements SwitchAccountNotifier {
	private final String id = "BaseLib.BSAN";
	private SwitchAccountNotifier notifier = null;

	public DefaultSwitchAccountNotifier(SwitchAccountNotifier notifier) {
		this.notifier = notifier;
	}

	@Override
	public void onSuccess(UserInfo userInfo) {
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onFailed(String error, String extra) {
	}

}
