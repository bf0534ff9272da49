/*
 * Shared constants: the SDK version string, the log tag the SDK's debug logging uses, a
 * channel-type key, and string keys for calling the channel exit and for switch-logout.
 */
package com.albeza;

public class Constants {
	public final static int SPLASH = 1;    
	public final static String AlbeZaVersion = "2.0.3"; //sdk版本
	public final static String DebugTAG = "data-debug";
    public final static String ChannelTypeKey = "com.jianwan.channel";
    /*调用渠道sdk退出*/
    public final static String CALL_SDK_EXIT = "call_sdk_exit";
    public final static String SWITCH_USE_LOGOUT = "switch_use_logout";
}
