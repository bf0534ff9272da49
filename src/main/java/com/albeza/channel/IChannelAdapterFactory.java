/*
 * Hands out the five channel adapters, one each for activity, SDK, user, pay and extension
 * handling.
 */
package com.albeza.channel;

public interface IChannelAdapterFactory {
	public IChannelActivityAdapter adtActivity();
	public IChannelSdkAdapter adtSdk();
	public IChannelUserAdapter adtUser();
	public IChannelPayAdapter adtPay();
	public IChannelExtendAdapter adtExtend();
}
