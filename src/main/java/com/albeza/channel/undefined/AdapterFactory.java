/*
 * Maps each factory method to the matching singleton in this package, so repeated calls return the
 * same object. State held by an adapter, such as SdkAdapter's exit-dialog flag, is therefore
 * shared by everyone who got it from here.
 */
package com.albeza.channel.undefined;

import com.albeza.channel.IChannelActivityAdapter;
import com.albeza.channel.IChannelAdapterFactory;
import com.albeza.channel.IChannelExtendAdapter;
import com.albeza.channel.IChannelPayAdapter;
import com.albeza.channel.IChannelSdkAdapter;
import com.albeza.channel.IChannelUserAdapter;

public class AdapterFactory implements IChannelAdapterFactory {

	@Override
	public IChannelActivityAdapter adtActivity() {
		return ActivityAdapter.getInstance();
	}

	@Override
	public IChannelSdkAdapter adtSdk() {
		return SdkAdapter.getInstance();
	}

	@Override
	public IChannelUserAdapter adtUser() {
		return UserAdapter.getInstance();
	}

	@Override
	public IChannelPayAdapter adtPay() {
		return PayAdapter.getInstance();
	}

	@Override
	public IChannelExtendAdapter adtExtend() {
		return ExtendAdapter.getInstance();
	}
}
