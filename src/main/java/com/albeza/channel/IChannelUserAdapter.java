/*
 * Channel account actions: login, logout, and reporting the current game role, with flags for role
 * creation and level-up.
 */
package com.albeza.channel;

import android.app.Activity;

import com.albeza.entity.GameRoleInfo;

public interface IChannelUserAdapter {
	void login(Activity activity);
	void logout(Activity activity);
	void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo,
								boolean createRole, boolean levelUp);
}
