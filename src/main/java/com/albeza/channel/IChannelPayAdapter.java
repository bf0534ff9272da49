/*
 * Channel payment entry points; both take the calling activity, the order and the player's role
 * details.
 */
package com.albeza.channel;

import android.app.Activity;

import com.albeza.entity.GameRoleInfo;
import com.albeza.entity.OrderInfo;

public interface IChannelPayAdapter {
	void pay(Activity activity, OrderInfo orderInfo,
				GameRoleInfo roleInfo);
	void charge(Activity activity, OrderInfo orderInfo,
				GameRoleInfo roleInfo);
}
