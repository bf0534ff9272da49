/*
 * Singleton facade that reads the channel type from AppConfig and passes extra-config lookups,
 * feature checks and generic function calls straight to the channel adapter's extend component.
 */
package com.albeza;

import android.app.Activity;

import com.albeza.channel.IChannelAdapterFactory;
import com.albeza.util.AdapterFactoryUtil;
import com.albeza.util.AppConfig;

public class Extend {

    /**
     * The adapter is looked up once, when the singleton is first created, and reused for every
     * later call.
     */
    private IChannelAdapterFactory adapterFactory = AdapterFactoryUtil.getAdapter();

    private static class ExtendHolder {
        private static final Extend instance = new Extend();
    }

    public static Extend getInstance() {
        return ExtendHolder.instance;
    }

    private Extend() {

    }

    public int getChannelType() {
        return AppConfig.getInstance().getChannelType();
    }

    public String getExtrasConfig(String key) {
        return adapterFactory.adtExtend().getExtrasConfig(key);
    }

    /**
     * methodCode is passed through unchanged; what each code means is decided by the channel
     * adapter.
     */
    public boolean isFunctionSupported(int methodCode) {
        return adapterFactory.adtExtend().isFunctionSupported(methodCode);
    }

    public String callFunction(Activity activity, int methodCode) {
        return adapterFactory.adtExtend().callFunction(activity, methodCode);
    }
}
