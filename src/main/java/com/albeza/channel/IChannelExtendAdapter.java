/*
 * Extra channel hooks: a string config lookup by key, and optional functions chosen by an integer
 * code.
 */
package com.albeza.channel;

import android.app.Activity;

public interface IChannelExtendAdapter {
	public String getExtrasConfig(String key);
	public String callFunction(Activity activity, int methodCode);
	public boolean isFunctionSupported(int methodCode);
}
