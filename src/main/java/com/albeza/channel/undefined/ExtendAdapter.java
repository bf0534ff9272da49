/*
 * Answers extension queries for this channel. Only the channel-type key maps to a value, which is
 * read from AppConfig. No extra functions are offered: isFunctionSupported is false for every code
 * and callFunction returns null.
 */
package com.albeza.channel.undefined;

import android.app.Activity;

import com.albeza.Constants;
import com.albeza.channel.IChannelExtendAdapter;
import com.albeza.util.AppConfig;

public class ExtendAdapter implements IChannelExtendAdapter {

	public static ExtendAdapter getInstance() {
		return AdapterHolder.instance;
	}

	private static class AdapterHolder {
		private static ExtendAdapter instance = new ExtendAdapter();
	}

	@Override
	public String getExtrasConfig(String key) {
		String rv = "";
		// Any key other than Constants.ChannelTypeKey leaves rv as the empty string. The
		// ChannelTypeKey case falls through into default, which only breaks. A null key throws
		// NullPointerException, because a String switch calls hashCode.
		switch (key) {
		case Constants.ChannelTypeKey:
			rv = AppConfig.getInstance().getConfigValue("channel_type");
		default:
			break;
		}

		return rv;
	}

	@Override
	public String callFunction(Activity activity, int methodCode) {
		return null;
	}

	@Override
	public boolean isFunctionSupported(int methodCode) {
		return false;
	}
}
