/*
 * Checks what Sdk.exit does with and without a channel exit dialog, and that a
 * DefaultLoginNotifier forwards to the notifier it wraps and drops the call when that notifier is
 * null.
 */
package com.albeza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Process;

import com.albeza.channel.undefined.SdkAdapter;
import com.albeza.entity.UserInfo;
import com.albeza.notifier.DefaultLoginNotifier;
import com.albeza.notifier.LoginNotifier;
import com.albeza.util.AppConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

import java.util.ArrayList;
import java.util.List;

public class ExitAndNotifierTest extends GameCase {

	@Test
	public void withoutTheChannelDialogTheGameIsToldNoExiterIsProvided() {
		// The exit-dialog flag is false at the start, so exit reports onNoExiterProvide at index
		// 1.
		Sdk.getInstance().exit(activity);
		assertEquals("ExitNotifier.onNoExiterProvide", notified().get(1));
	}

	@Test
	public void theChannelDialogContinuesOrExitsAsConfigured() {
		SdkAdapter.getInstance().setHasExitDialog(true);
		// The negative button keeps the game running: nothing is notified and the activity is not
		// finishing.
		exitAndPress(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(1, notified().size());
		assertFalse(activity.isFinishing());

		// The positive button reports onSDKExit, whose example handler finishes the activity; the
		// process is not killed.
		exitAndPress(DialogInterface.BUTTON_POSITIVE);
		assertEquals("ExitNotifier.onSDKExit", notified().get(1));
		assertTrue(activity.isFinishing());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));

		// With CALL_SDK_EXIT false, the positive button kills the process instead and notifies
		// nothing, so the count stays at 2.
		AppConfig.getInstance().addConfigValue(Constants.CALL_SDK_EXIT, "false");
		exitAndPress(DialogInterface.BUTTON_POSITIVE);
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		assertEquals(2, notified().size());
	}

	@Test
	public void aDefaultNotifierHandsTheCallOnAndANullOneDropsIt() {
		final List<String> uids = new ArrayList<String>();
		AlbeZa.getInstance().setLoginNotifier(new DefaultLoginNotifier(new LoginNotifier() {
			public void onSuccess(UserInfo userInfo) {
				uids.add(userInfo.getUID());
			}
			public void onCancel() {
			}
			public void onFailed(String error, String extra) {
			}
		}));
		login("bob");
		assertEquals("selfServerbob", uids.get(0));

		// Clearing the user makes the next login a plain login, not a switch, so it reaches the
		// login notifier.
		User.getInstance().setUserInfo(null);
		// A wrapper around null drops the call without failing: the login still sets the user, and
		// uids keeps one entry.
		AlbeZa.getInstance().setLoginNotifier(new DefaultLoginNotifier(null));
		login("ann");
		assertEquals("selfServerann", User.getInstance().getUserInfo().getUID());
		assertEquals(1, uids.size());
	}

	private void exitAndPress(int button) {
		Sdk.getInstance().exit(activity);
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(button).performClick();
		idle();
		assertFalse(dialog.isShowing());
	}
}
