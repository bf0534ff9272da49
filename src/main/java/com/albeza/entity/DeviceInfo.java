/*
 * Collects a device's identifier, model, platform label, OS release and default language once, in
 * a lazily created singleton, and exposes them through getters. The identifier comes from
 * initDeviceId, which tries telephony, then the build serial, then ANDROID_ID, and returns a fixed
 * text when all of them give nothing. Values are fixed when the singleton is built, so later calls
 * with another context, or after a locale change, get the first snapshot.
 */
package com.albeza.entity;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

public class DeviceInfo {
	
	private String deviceId;
	private String deviceName;
	private String platform;
	private String OSVersion;
	private String language;
	
    private static DeviceInfo instance=null;  
    private DeviceInfo(Context context){  
    	this.deviceId = this.initDeviceId(context.getApplicationContext());
    	this.deviceName = Build.MODEL;
    	this.platform = "Android";
    	this.OSVersion = Build.VERSION.RELEASE;
    	this.language = Locale.getDefault().getLanguage();
	}  
    public static DeviceInfo getInstance(Context context){  
      if(instance==null){  
         synchronized (DeviceInfo.class) {
            if(instance==null)
              instance = new DeviceInfo(context);
         }
      }
      return instance;  
   } 
    
    // Falls back from the telephony device id to the serial number, then to ANDROID_ID.
    public String initDeviceId(Context context) {
		String deviceId = null;
		try {
			TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			deviceId = telephonyManager.getDeviceId();
		} catch (Exception e) {
		}

		if (TextUtils.isEmpty(deviceId)) {
			try {
				deviceId = Build.SERIAL;
			} catch (Exception e1) {
			}
		}

		// Build.SERIAL reports "unknown" when it is unavailable, so that value also falls through
		// to ANDROID_ID.
		if (TextUtils.isEmpty(deviceId) || "unknown".equals(deviceId)) {
			deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		// Only null is replaced here; an empty ANDROID_ID is returned as it is.
		if (deviceId == null) {
			return "CannotGetDeviceId";
		}
		return deviceId;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getPlatform() {
		return platform;
	}

	public String getOSVersion() {
		return OSVersion;
	}
	
	public String getLanguage() {
		return language;
	}
}
