/*
 * Process-wide singleton that InitConfig fills from albeza.xml and that the SDK and tests read
 * back: string values and string-array items by name, product code and key from init, versions,
 * channel type and debug flag, plus a session id fixed when the singleton is made.
 */
package com.albeza.util;

import com.albeza.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

/**
 * SDK 运行时配置：albeza.xml 的键值、产品参数、版本与渠道类型
 */
public class AppConfig {

	private AppConfig(){
		//私有构造，防止外部创建实例
	};

	/**
	 * The holder class is loaded on the first getInstance call, so the instance is made lazily,
	 * and JVM class initialisation makes that creation happen once, even across threads.
	 */
	private static class AppConfigHolder{
		private static AppConfig instance = new AppConfig();
	}
	public static AppConfig getInstance() {
		return AppConfigHolder.instance;
	}

	private HashMap<String, String> configValues = new HashMap<String, String>();
	private HashMap<String, ArrayList<String>> configArrays = new HashMap<String, ArrayList<String>>();
	private String productCode;
	private String productKey;
	private String sdkVersion;
	private String channelSdkVersion;
	private int channelType;
	private int productVersionCode;
	private boolean debugMode;
	private boolean isLandScape;
	/**
	 * 每个进程生成一次
	 */
	private final String sessionID = UUID.randomUUID().toString();

	/**
	 * A later add under the same name replaces the earlier value; StartTest relies on this to set
	 * and then restore albeza_channel_name.
	 */
	public void addConfigValue(String name, String value) {
		configValues.put(name, value);
	}

	/**
	 * 没有该配置时返回 null
	 */
	public String getConfigValue(String name) {
		return configValues.get(name);
	}

	/**
	 * The list itself is stored, not a copy, so later changes to it show in getConfigArray.
	 */
	public void addConfigArray(String name, ArrayList<String> values) {
		configArrays.put(name, values);
	}

	/**
	 * albeza.xml 中 string-array 的各项，没有该数组时返回 null
	 */
	public ArrayList<String> getConfigArray(String name) {
		return configArrays.get(name);
	}

	public String getProductCode() {
		return productCode;
	}
	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}
	public String getProductKey() {
		return productKey;
	}
	public void setProductKey(String productKey) {
		this.productKey = productKey;
	}
	public String getSdkVersion() {
		return sdkVersion;
	}
	public void setSdkVersion(String sdkVersion) {
		this.sdkVersion = sdkVersion;
	}
	/**
	 * Returns the constant from Constants, not the value setSdkVersion stored; the tests expect
	 * both to read 2.0.3.
	 */
	public String getSdkSubVersion() {
		return Constants.AlbeZaVersion;
	}
	public String getChannelSdkVersion() {
		return channelSdkVersion;
	}
	public void setChannelSdkVersion(String channelSdkVersion) {
		this.channelSdkVersion = channelSdkVersion;
	}
	public int getChannelType() {
		return channelType;
	}
	public void setChannelType(int channelType) {
		this.channelType = channelType;
	}
	public int getProductVersionCode() {
		return productVersionCode;
	}
	public void setProductVersionCode(int productVersionCode) {
		this.productVersionCode = productVersionCode;
	}
	public boolean getDebugMode() {
		return debugMode;
	}
	public void setDebugMode(boolean debugMode) {
		this.debugMode = debugMode;
	}
	public void setIsLandScape(boolean isLandScape) {
		this.isLandScape = isLandScape;
	}
	public String getSessionID() {
		return sessionID;
	}
}
