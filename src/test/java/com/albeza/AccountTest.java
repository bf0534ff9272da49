/*
 * Exercises the login, switch, logout, float-menu and role-info flows of the example game that
 * GameCase starts, reading results from notifier order, the User singleton, toasts and the float
 * window. Init always logs first, so index 0 of notified() is InitNotifier.onSuccess and a first
 * login's notice sits at index 1.
 */
package com.albeza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;

import com.albeza.entity.GameRoleInfo;
import com.albeza.util.AppConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class AccountTest extends GameCase {

	@Test
	public void aNameLogsInAndShowsTheFloatButton() {
		// No float window exists until a login succeeds; after it, a button labelled Data shows
		// and the login dialog closes.
		assertNull(floatButton());
		AlertDialog dialog = login("bob");
		assertEquals("selfServerbob", User.getInstance().getUserInfo().getUID());
		assertEquals(Arrays.asList("InitNotifier.onSuccess", "LoginNotifier.onSuccess selfServerbob"), notified());
		assertEquals("Data", floatButton().getText().toString());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void anEmptyNameKeepsTheDialogAndTheNegativeButtonFails() {
		// A name of only spaces counts as empty: the toast shows, the dialog stays open and no
		// user is stored.
		AlertDialog dialog = login("  ");
		assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());
		assertNull(User.getInstance().getUserInfo());

		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		// The rejected positive press notified nothing, so the negative button's failure lands at
		// index 1.
		assertEquals("LoginNotifier.onFailed login failed 模拟登录失败", notified().get(1));
		assertNull(User.getInstance().getUserInfo());

		User.getInstance().login(activity);
		idle();
		// Cancelling the dialog, unlike pressing its negative button, reports onCancel.
		ShadowAlertDialog.getLatestAlertDialog().cancel();
		idle();
		assertEquals("LoginNotifier.onCancel", notified().get(2));
	}

	@Test
	public void theTestAccountIsChannelType400AndAnotherNameZero() {
		login("htjwtest");
		assertEquals("selfServerjwtest", User.getInstance().getUserInfo().getUID());
		// The channel type is set again at each login: 400 after this name, and back to 0 after
		// another.
		assertEquals(400, Extend.getInstance().getChannelType());
		login("bob");
		assertEquals(0, Extend.getInstance().getChannelType());
	}

	@Test
	public void aLoginWhileLoggedInIsASwitch() {
		login("bob");
		User.getInstance().login(activity);
		idle();
		ShadowAlertDialog.getLatestAlertDialog().cancel();
		idle();
		// Cancelling a second login dialog while logged in notifies nothing, so only init and the
		// first login are logged.
		assertEquals(2, notified().size());
		login("ann");
		// With a user still set, the next successful login is reported as a switch, not a login.
		assertEquals("SwitchAccountNotifier.onSuccess selfServerann", notified().get(2));
		assertEquals("selfServerann", User.getInstance().getUserInfo().getUID());
	}

	@Test
	public void theFloatMenuSwitchesAsLogoutThenLoginWhenConfigured() {
		AppConfig.getInstance().addConfigValue(Constants.SWITCH_USE_LOGOUT, "true");
		login("bob");
		// Menu item 1 switches accounts; with SWITCH_USE_LOGOUT true it logs out and reopens the
		// login dialog, giving a logout notice and then a login notice at indexes 2 and 3.
		chooseFromFloatMenu(1);
		assertEquals("登录", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		typeName("ann");
		assertEquals(Arrays.asList("LogoutNotifier.onSuccess", "LoginNotifier.onSuccess selfServerann"),
				notified().subList(2, 4));
	}

	@Test
	public void logoutClearsTheUserAndHidesTheFloatButton() {
		login("bob");
		User.getInstance().logout(activity);
		idle();
		assertNull(User.getInstance().getUserInfo());
		assertNull(floatButton());
	}

	@Test
	public void theFloatMenuOpensOnceLogsOutAndTogglesTheExitDialog() {
		login("bob");
		int shown = ShadowDialog.getShownDialogs().size();
		// Two clicks before the looper runs still open only one menu dialog.
		floatButton().performClick();
		floatButton().performClick();
		idle();
		assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
		clickMenuItem(0);
		assertNull(User.getInstance().getUserInfo());
		assertNull(floatButton());
		assertEquals("LogoutNotifier.onSuccess", notified().get(2));

		login("bob");
		// Item 2 flips the exit-dialog flag each time, with a toast naming the new state.
		chooseFromFloatMenu(2);
		assertTrue(Sdk.getInstance().isShowExitDialog());
		assertEquals("设置为渠道有退出框", ShadowToast.getTextOfLatestToast());
		chooseFromFloatMenu(2);
		assertFalse(Sdk.getInstance().isShowExitDialog());
		assertEquals("设置为渠道没有退出框", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aDragMovesTheFloatWindowByTheFingersTravel() {
		login("bob");
		View button = floatButton();
		long now = SystemClock.uptimeMillis();
		// The finger moves from (10,10) to (110,60), a travel of (100,50); the window's x and y
		// equal that travel, so it starts from 0,0 here.
		button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		button.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 110, 60, 0));
		WindowManager.LayoutParams params = (WindowManager.LayoutParams) ((View) button.getParent()).getLayoutParams();
		assertEquals(100, params.x);
		assertEquals(50, params.y);
	}

	@Test
	public void pauseAndStopHideTheFloatButtonResumeShowsItDestroyRemovesIt() {
		login("bob");
		controller.pause();
		assertNull(floatButton());
		controller.resume();
		assertNotNull(floatButton());
		// Stopping after pause keeps the window hidden; after destroy, showFloat shows nothing.
		controller.pause().stop();
		assertNull(floatButton());
		controller.destroy();
		com.albeza.channel.undefined.utils.FloatUtil.showFloat();
		assertNull(floatButton());
	}

	@Test
	public void roleInfoFillsTheCreateTimeAndLevelAndReachesTheChannel() {
		login("bob");
		GameRoleInfo role = new GameRoleInfo();
		role.setGameRoleID("r1");
		long before = System.currentTimeMillis() / 1000;
		// A true third argument marks a created role: the create time is filled with epoch
		// seconds, checked against the clock before and after, and a missing level becomes 1.
		User.getInstance().setGameRoleInfo(activity, role, true, false);
		long created = Long.parseLong(role.getRoleCreateTime());
		assertTrue(created >= before && created <= System.currentTimeMillis() / 1000);
		assertEquals("1", role.getGameRoleLevel());

		role.setGameRoleLevel(null);
		// A true fourth argument marks a level-up, which leaves a null level null.
		User.getInstance().setGameRoleInfo(activity, role, false, true);
		assertNull(role.getGameRoleLevel());
		String channelLog = "";
		// The channel logs each call under the tag sfwarning-; the roleLevel=1 line comes from the
		// first call, the create call.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("sfwarning-")) {
			channelLog += item.msg + "\n";
		}
		assertTrue(channelLog.contains("setGameRoleInfo: key=createRole"));
		assertTrue(channelLog.contains("setGameRoleInfo: key=levelUp"));
		assertTrue(channelLog.contains("roleId=r1 ]\n[ roleLevel=1 ]"));
	}

	private void chooseFromFloatMenu(int position) {
		floatButton().performClick();
		idle();
		clickMenuItem(position);
	}

	private static void clickMenuItem(int position) {
		// The menu dialog's view is a ViewGroup whose first child is the ListView; the position
		// also serves as the item id.
		ViewGroup menu = (ViewGroup) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
		((ListView) menu.getChildAt(0)).performItemClick(null, position, position);
		idle();
	}
}
