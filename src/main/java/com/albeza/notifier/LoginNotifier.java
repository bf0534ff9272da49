/*
 * Login result callbacks: success with UserInfo, cancel, or failure with error and extra.
 */
package com.albeza.notifier;

import com.albeza.entity.UserInfo;

public interface LoginNotifier {
	public void onSuccess(UserInfo userInfo);
	public void onCancel();
	public void onFailed(String error, String extra);
}
