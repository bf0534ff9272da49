/*
 * Channel SDK setup, exit handling, and two version strings: one for the channel SDK and one for
 * this layer.
 */
package com.albeza.channel;

import android.app.Activity;

public interface IChannelSdkAdapter {
	public void init(Activity activity);
	public boolean isShowExitDialog();
	public void exit(Activity activity);
	public String getChannelSdkVersion();
	public String getAlbeZaVersion();
}
