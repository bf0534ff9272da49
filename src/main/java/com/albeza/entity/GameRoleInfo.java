/*
 * Plain holder for the game role reported to the SDK; every field, levels and times included, is a
 * String, and null means unset.
 */
package com.albeza.entity;

/**
 * 游戏角色信息
 */
public class GameRoleInfo {

	/**
	 * PayStatisticsTest sets the server id, server name, role id and role name before paying; an
	 * empty role id makes pay charge nothing.
	 */
	private String serverID;
	private String serverName;
	private String gameRoleID;
	private String gameRoleName;
	/**
	 * Set to "1" only when a created role has no level; a level-up call leaves a null level null.
	 */
	private String gameRoleLevel;
	/**
	 * When setGameRoleInfo reports a created role, AccountTest expects this to be filled with the
	 * current time in whole seconds since the epoch.
	 */
	private String roleCreateTime;
	private String gameBalance;
	private String vipLevel;
	private String partyName;

	public String getServerID() {
		return serverID;
	}
	public void setServerID(String serverID) {
		this.serverID = serverID;
	}
	public String getServerName() {
		return serverName;
	}
	public void setServerName(String serverName) {
		this.serverName = serverName;
	}
	public String getGameRoleID() {
		return gameRoleID;
	}
	public void setGameRoleID(String gameRoleID) {
		this.gameRoleID = gameRoleID;
	}
	public String getGameRoleName() {
		return gameRoleName;
	}
	public void setGameRoleName(String gameRoleName) {
		this.gameRoleName = gameRoleName;
	}
	public String getGameRoleLevel() {
		return gameRoleLevel;
	}
	public void setGameRoleLevel(String gameRoleLevel) {
		this.gameRoleLevel = gameRoleLevel;
	}
	public String getRoleCreateTime() {
		return roleCreateTime;
	}
	public void setRoleCreateTime(String roleCreateTime) {
		this.roleCreateTime = roleCreateTime;
	}
	public String getGameBalance() {
		return gameBalance;
	}
	public void setGameBalance(String gameBalance) {
		this.gameBalance = gameBalance;
	}
	public String getVipLevel() {
		return vipLevel;
	}
	public void setVipLevel(String vipLevel) {
		this.vipLevel = vipLevel;
	}
	public String getPartyName() {
		return partyName;
	}
	public void setPartyName(String partyName) {
		this.partyName = partyName;
	}

	@Override
	public String toString() {
		return "GameRoleInfo [serverID=" + serverID + ", serverName=" + serverName + ", gameRoleID=" + gameRoleID
				+ ", gameRoleName=" + gameRoleName + ", gameRoleLevel=" + gameRoleLevel + ", roleCreateTime="
				+ roleCreateTime + ", gameBalance=" + gameBalance + ", vipLevel=" + vipLevel + ", partyName="
				+ partyName + "]";
	}
}
