/*
 * Plain holder for the logged-in account that login fills and the notifiers receive; toString
 * prints every field.
 */
package com.albeza.entity;

/**
 * 登录用户信息
 */
public class UserInfo {

	/**
	 * The SDK's user id; in the tests a login by name n yields "selfServer" followed by n, and
	 * statistics events send it as user_id.
	 */
	private String UID;
	private String platformUid;
	private String userName;
	private String token;
	private String platformUsername;

	public String getUID() {
		return UID;
	}
	public void setUID(String uid) {
		this.UID = uid;
	}
	public String getPlatformUid() {
		return platformUid;
	}
	public void setPlatformUid(String platformUid) {
		this.platformUid = platformUid;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public String getPlatformUsername() {
		return platformUsername;
	}
	public void setPlatformUsername(String platformUsername) {
		this.platformUsername = platformUsername;
	}

	@Override
	public String toString() {
		return "UserInfo [uid=" + UID + ", platformUid=" + platformUid + ", userName=" + userName
				+ ", token=" + token + ", platformUsername=" + platformUsername + "]";
	}
}
