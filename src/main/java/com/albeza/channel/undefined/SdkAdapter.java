/*
 * Starts the channel layer, runs the exit flow and reports fixed version strings. init notifies
 * the game's InitNotifier first and then creates the floating window that ActivityAdapter later
 * shows, hides and removes. exit branches on hasExitDialog, which stays false until
 * setHasExitDialog(true) is called on this one shared instance.
 */
package com.albeza.channel.undefined;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Process;
import android.util.Log;

import com.albeza.AlbeZa;
import com.albeza.Constants;
import com.albeza.channel.IChannelSdkAdapter;
import com.albeza.channel.undefined.utils.FloatUtil;
import com.albeza.util.AppConfig;

public class SdkAdapter implements IChannelSdkAdapter {
	private static final String TAG = "sfwarning-";
	private boolean hasExitDialog;

	public static SdkAdapter getInstance() {
		return AdapterHolder.instance;
	}

	private static class AdapterHolder {
		private static SdkAdapter instance = new SdkAdapter();
	}

	@Override
	public void init(final Activity activity) {
		Log.d(TAG, "sdk init");

		if (AlbeZa.getInstance().getInitNotifier() != null) {
			AlbeZa.getInstance().getInitNotifier().onSuccess();
		}

		FloatUtil.createFloatWindow(activity);
	}

	@Override
	public boolean isShowExitDialog() {
		return this.hasExitDialog;
	}

	@Override
	public void exit(final Activity activity) {
		Log.d(TAG, "exit");
		if (isShowExitDialog()) {
			// The dialog is built inside runOnUiThread, so exit may be called from any thread.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					AlertDialog.Builder builder = new AlertDialog.Builder(activity);
					builder.setTitle("渠道sdk退出框");
					builder.setMessage("点击确定退出后，发出sdk退出通知，游戏应在onSDKExit方法中关闭游戏");
					// The cancel button has no listener, so it only closes the dialog. Confirm
					// reads the CALL_SDK_EXIT config: only the exact string true forwards to
					// onSDKExit and leaves closing to the game. Any other value kills the process
					// at once.
					builder.setNegativeButton("继续游戏", null);
					builder.setPositiveButton("确定退出", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							if ("true".equals(AppConfig.getInstance().getConfigValue(Constants.CALL_SDK_EXIT))) {
								if (AlbeZa.getInstance().getExitNotifier() != null) {
									AlbeZa.getInstance().getExitNotifier().onSDKExit();
								}
							} else {
								Process.killProcess(Process.myPid());
							}

						}
					});

					AlertDialog alert = builder.create();
					alert.show();
				}
			});
		} else {
			// With the flag false, no dialog is built and the game's onNoExiterProvide is called
			// directly. Without an ExitNotifier, the call ends with an error log only.
			if (AlbeZa.getInstance().getExitNotifier() != null) {
				Log.d(TAG, "call onNoExiterProvide");
				AlbeZa.getInstance().getExitNotifier().onNoExiterProvide();
			} else {
				Log.e(TAG, "cp didn't set ExitNotifier");
			}
		}
	}

	@Override
	public String getChannelSdkVersion() {
		return "2.0.3";
	}

	@Override
	public String getAlbeZaVersion() {
		return Constants.AlbeZaVersion;
	}

	public boolean hasExitDialog() {
		return hasExitDialog;
	}

	public void setHasExitDialog(boolean hasExitDialog) {
		this.hasExitDialog = hasExitDialog;
	}
}
