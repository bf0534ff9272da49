/*
 * Creates the channel adapter factory by reflection. It reads the channel name from AppConfig,
 * trims it, and builds a class name under com.albeza.channel from it; it returns null when that
 * class can't be loaded or created.
 */
package com.albeza.util;

import android.text.TextUtils;
import android.util.Log;

import com.albeza.channel.IChannelAdapterFactory;

public class AdapterFactoryUtil {

    public static IChannelAdapterFactory getAdapter() {
        String classname = "undefined";
        try {
            String channel = AppConfig.getInstance().getConfigValue("albeza_channel_name");
            if(!TextUtils.isEmpty(channel)){
                channel = channel.trim();
            }
            classname = channel;
        }
        catch (Exception e){
            classname = "undefined";
        }
        if(TextUtils.isEmpty(classname)){
            classname = "undefined";
        }
        // An empty, missing or failed lookup falls back to "undefined". For example, " demo "
        // becomes com.albeza.channel.demo.AdapterFactory.
        classname = "com.albeza.channel." + classname + ".AdapterFactory";
        try {
            return (IChannelAdapterFactory) Class.forName(classname).newInstance();
        } catch (Exception e) {
            Log.e("sfwarning-", "class.forName exception:" + e.getMessage());
        }
        return null;
    }

}
