/*
 * Runs once per process before any activity: loads the channel config, records the app's
 * versionCode, hands the Application context to Sdk, then lets the configured channel adapter do
 * its own setup.
 */
package com.albeza;

import android.app.Application;
import android.content.pm.PackageManager;
import android.util.Log;

import com.albeza.util.AdapterFactoryUtil;
import com.albeza.util.AppConfig;
import com.albeza.util.InitConfig;

/**
 * 游戏在清单中声明（或继承）的 Application：启动 SDK
 */
public class AlbeZaApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		// 配置须在 Sdk、User、Payment、Extend 创建之前读入，它们创建时按配置选择渠道
		InitConfig.init(this);
		// If the package lookup fails, the versionCode stays at 0 and startup goes on.
		try {
			AppConfig.getInstance().setProductVersionCode(getPackageManager().getPackageInfo(getPackageName(), 0).versionCode);
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(Constants.DebugTAG, "versionCode exception:" + e.getMessage());
		}
		Sdk.getInstance().setAppContext(this);
		AdapterFactoryUtil.getAdapter().adtActivity().onApplicationInit(this);
	}
}
