/*
 * Forwards the host activity's lifecycle to the floating window from FloatUtil. The window is
 * shown on resume once user info exists, hidden on pause and stop, and removed on destroy. The
 * other callbacks only log. A single instance is shared by every caller of getInstance.
 */
package com.albeza.channel.undefined;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.albeza.channel.IChannelActivityAdapter;
import com.albeza.channel.undefined.utils.FloatUtil;

public class ActivityAdapter implements IChannelActivityAdapter {
	private static final String TAG = "sfwarning-";

	/**
	 * Holder idiom: the instance is built when getInstance first loads AdapterHolder, and JVM
	 * class initialization creates it only once, even with concurrent callers.
	 */
	public static ActivityAdapter getInstance() {
		return AdapterHolder.instance;
	}

	private static class AdapterHolder {
        private static ActivityAdapter instance = new ActivityAdapter();
    }


	@Override
	public void onApplicationInit(Context context) {
		
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {
		Log.d(TAG, "onActivityResult");
	}

	@Override
	public void onCreate(Activity activity) {
		Log.d(TAG, "onCreate");
	}

	@Override
	public void onStart(Activity activity) {
		Log.d(TAG, "onStart");
	}

	@Override
	public void onRestart(Activity activity) {
		Log.d(TAG, "onRestart");
	}

	@Override
	public void onResume(Activity activity) {
		Log.d(TAG, "onResume");
		Log.d("data-bug", "userInfo: " + com.albeza.User.getInstance().getUserInfo());
		// The float stays hidden until getUserInfo() returns non-null. After that, every resume
		// shows it again, undoing the hide done in onPause or onStop.
		if (com.albeza.User.getInstance().getUserInfo() != null) {
			FloatUtil.showFloat();
		}
	}

	@Override
	public void onPause(Activity activity) {
		Log.d(TAG, "onPause");
		FloatUtil.hideFloat();
	}

	@Override
	public void onStop(Activity activity) {
		Log.d(TAG, "onStop");
		FloatUtil.hideFloat();
	}

	@Override
	public void onDestroy(Activity activity) {
		Log.d(TAG, "onDestroy");
		// The float is removed here rather than hidden, so it must be created again through
		// SdkAdapter.init before it can be shown.
		FloatUtil.removeFloat();
	}
	

	@Override
	public void onNewIntent(Intent intent) {
		Log.d(TAG, "onNewIntent");
	}
}
