/*
 * Lifecycle hooks a channel implements so the host's events reach it: onApplicationInit gets a
 * Context, onNewIntent only the Intent, and every other callback the Activity concerned.
 */
package com.albeza.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public interface IChannelActivityAdapter {
	public void onApplicationInit(Context context);
	public void onActivityResult(Activity activity, int requestCode,
								  int resultCode, Intent data);
	public void onCreate(Activity activity);
	public void onStart(Activity activity);
	public void onRestart(Activity activity);
	public void onResume(Activity activity);
	public void onPause(Activity activity);
	public void onStop(Activity activity);
	public void onDestroy(Activity activity);
	public void onNewIntent(Intent intent);
}
