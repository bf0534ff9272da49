/*
 * Example game the tests drive: it registers a notifier for each SDK result, each logging one line
 * under TAG, then initialises the SDK and forwards every lifecycle call and activity result to
 * Sdk. The tests read those lines back in order through GameCase.notified, so the exact text of
 * each message is what they compare.
 */
package com.albeza.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.albeza.AlbeZa;
import com.albeza.Sdk;
import com.albeza.entity.UserInfo;
import com.albeza.notifier.ExitNotifier;
import com.albeza.notifier.InitNotifier;
import com.albeza.notifier.LoginNotifier;
import com.albeza.notifier.LogoutNotifier;
import com.albeza.notifier.PayNotifier;
import com.albeza.notifier.SwitchAccountNotifier;

/**
 * 示例游戏：设置通知、初始化 SDK，并把生命周期转给 Sdk
 */
public class ExampleActivity extends Activity {
	public static final String TAG = "albeza-example";
	/**
	 * Eleven characters long; InitTest shows that a code of another length makes init show a
	 * parameter-error toast.
	 */
	public static final String PRODUCT_CODE = "12345678901";
	public static final String PRODUCT_KEY = "example-product-key";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Notifiers are set before init, since init reports through the InitNotifier; the setters
		// chain.
		AlbeZa.getInstance().setInitNotifier(new InitNotifier() {
			public void onSuccess() {
				Log.i(TAG, "InitNotifier.onSuccess");
			}
			public void onFailed(String error, String extra) {
				Log.i(TAG, "InitNotifier.onFailed " + error + " " + extra);
			}
		}).setLoginNotifier(new LoginNotifier() {
			public void onSuccess(UserInfo userInfo) {
				Log.i(TAG, "LoginNotifier.onSuccess " + userInfo.getUID());
			}
			public void onCancel() {
				Log.i(TAG, "LoginNotifier.onCancel");
			}
			public void onFailed(String error, String extra) {
				Log.i(TAG, "LoginNotifier.onFailed " + error + " " + extra);
			}
		}).setSwitchAccountNotifier(new SwitchAccountNotifier() {
			public void onSuccess(UserInfo userInfo) {
				Log.i(TAG, "SwitchAccountNotifier.onSuccess " + userInfo.getUID());
			}
			public void onCancel() {
				Log.i(TAG, "SwitchAccountNotifier.onCancel");
			}
			public void onFailed(String error, String extra) {
				Log.i(TAG, "SwitchAccountNotifier.onFailed " + error + " " + extra);
			}
		}).setLogoutNotifier(new LogoutNotifier() {
			public void onSuccess() {
				Log.i(TAG, "LogoutNotifier.onSuccess");
			}
			public void onFailed(String error, String extra) {
				Log.i(TAG, "LogoutNotifier.onFailed " + error + " " + extra);
			}
		}).setExitNotifier(new ExitNotifier() {
			public void onSDKExit() {
				Log.i(TAG, "ExitNotifier.onSDKExit");
				// Finishing here is how exit closes the game when call_sdk_exit is true;
				// ExitAndNotifierTest checks isFinishing.
				finish();
			}
			public void onNoExiterProvide() {
				Log.i(TAG, "ExitNotifier.onNoExiterProvide");
			}
		}).setPayNotifier(new PayNotifier() {
			// The arguments arrive as the order's extras, its goods id and the goods name the SDK
			// chose.
			public void onSuccess(String extra, String productCode, String productName) {
				Log.i(TAG, "PayNotifier.onSuccess " + extra + " " + productCode + " " + productName);
			}
			public void onCancel(String extra) {
				// Logs without the extra, so only the notice name shows in the tests.
				Log.i(TAG, "PayNotifier.onCancel");
			}
			public void onFailed(String extra, String error, String info) {
				Log.i(TAG, "PayNotifier.onFailed " + extra + " " + error + " " + info);
			}
		});
		Sdk.getInstance().init(this, PRODUCT_CODE, PRODUCT_KEY);
		// Init comes before onCreate, so the SDK is set up before it sees its first lifecycle
		// call.
		Sdk.getInstance().onCreate(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Each lifecycle method calls super first, then Sdk; pause and stop are where the float
		// window hides, and resume is where it shows again.
		Sdk.getInstance().onStart(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Sdk.getInstance().onRestart(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Sdk.getInstance().onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		Sdk.getInstance().onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		Sdk.getInstance().onStop(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Sdk.getInstance().onDestroy(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Sdk.getInstance().onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes every result to Sdk unfiltered, together with the activity.
		Sdk.getInstance().onActivityResult(this, requestCode, resultCode, data);
	}
}
