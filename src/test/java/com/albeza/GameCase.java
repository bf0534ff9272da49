/*
 * Base for the activity tests: before each test it starts the payment and statistics servers and
 * runs ExampleActivity up to resume, which initialises the SDK; after each test it tears the
 * activity down and resets singleton state. Helpers run the main looper, read the example's
 * notifier log, fill the login dialog and find the float button.
 */
package com.albeza;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;

import com.albeza.channel.undefined.SdkAdapter;
import com.albeza.channel.undefined.utils.ButtonM;

import com.albeza.example.ExampleActivity;
import com.albeza.stubs.PaymentServer;
import com.albeza.stubs.StatisticsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The example game started as Android starts it, with the servers' stand-ins in place.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameCase {
	protected PaymentServer payment;
	protected StatisticsServer statistics;
	protected ActivityController<ExampleActivity> controller;
	protected ExampleActivity activity;

	@Before
	public void startGame() throws Exception {
		payment = PaymentServer.start();
		statistics = StatisticsServer.start();
		// setup() takes the activity through create, start, resume and visible, so init has
		// already logged InitNotifier.onSuccess when a test begins.
		controller = Robolectric.buildActivity(ExampleActivity.class).setup();
		activity = controller.get();
	}

	@After
	public void endGame() {
		// Some tests destroy the activity themselves, so it is destroyed here only if still alive.
		if (!activity.isDestroyed()) {
			controller.destroy();
		}
		// User and SdkAdapter are singletons, so the user and the exit-dialog flag are cleared
		// here rather than carried into the next test.
		User.getInstance().setUserInfo(null);
		SdkAdapter.getInstance().setHasExitDialog(false);
	}

	protected static void idle() {
		// Runs every task queued on the main looper so far; dialogs and window changes the SDK
		// posts appear only after this.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** What the example game's notifiers were told, in order. */
	protected static List<String> notified() {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(ExampleActivity.TAG)) {
			messages.add(item.msg);
		}
		return messages;
	}

	/** Opens the login dialog, types the name and presses its positive button. */
	protected AlertDialog login(String name) {
		User.getInstance().login(activity);
		idle();
		return typeName(name);
	}

	/** Types the name into the login dialog that shows and presses its positive button. */
	protected static AlertDialog typeName(String name) {
		// The login dialog's custom view must be the EditText itself, or the cast fails.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(name);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		return dialog;
	}

	/** The float button where its window shows, else null, once queued window changes are done. */
	protected static ButtonM floatButton() {
		idle();
		for (View view : WindowManagerGlobal.getInstance().getWindowViews()) {
			// The float window's root is a ViewGroup whose first child is the ButtonM.
			if (view instanceof ViewGroup && ((ViewGroup) view).getChildAt(0) instanceof ButtonM) {
				return (ButtonM) ((ViewGroup) view).getChildAt(0);
			}
		}
		return null;
	}
}
