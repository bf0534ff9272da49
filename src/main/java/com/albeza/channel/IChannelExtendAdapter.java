package com.albeza.channel;

import android.app.Activity;

public interface IChannelExtendAdapter {
	public String getExtrasConfig(String misc);
	public String callFunction(Activity activity, int type);
	public boolean isFunctionSupported(int type);
}
