/*
 * Exit callbacks: one for an SDK exit and one through onNoExiterProvide; DefaultExitNotifier
 * forwards both.
 */
package com.albeza.notifier;

public interface ExitNotifier {
	public void onSDKExit();
	public void onNoExiterProvide();
}
