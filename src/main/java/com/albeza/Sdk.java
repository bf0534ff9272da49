/*
 * Routes SDK setup, Activity lifecycle events and exit handling from the game to the channel
 * adapter. init stores the orientation, product code and key, and the SDK and channel versions in
 * AppConfig before calling the adapter's own init. The lifecycle methods forward their arguments
 * unchanged. An application Context is also kept here, set and read from outside.
 */
package com.albeza;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.albeza.channel.IChannelAdapterFactory;
import com.albeza.util.AdapterFactoryUtil;
import com.albeza.util.AppConfig;

public class Sdk {

    private IChannelAdapterFactory adapterFactory = AdapterFactoryUtil.getAdapter();

    private static class SdkHolder {
        private static Sdk instance = new Sdk();
    }

    public static Sdk getInstance() {
        return SdkHolder.instance;
    }

    private Sdk() {

    }

    /**
     * This stays null until setAppContext is called.
     */
    private Context appContext;

    /**
     * Runs init again with the product code and key already held in AppConfig.
     */
    private void init(final Activity activity) {
        init(activity, AppConfig.getInstance().getProductCode(), AppConfig.getInstance().getProductKey());
    }

    public void init(final Activity activity, String productCode, String productKey) {
        try {
            // Orientation is sampled once, at init time, so a later rotation does not update the
            // landscape flag.
            AlbeZa.getInstance().setIsLandScape(activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);

            Log.d(Constants.DebugTAG, "123456" + productCode);
            // A product code must be exactly 11 characters long. Otherwise a toast is shown on the
            // UI thread, but init still carries on with the bad value.
            if (TextUtils.isEmpty(productCode) || productCode.length() != 11) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast toast = Toast.makeText(activity, "AlbeZa 参数错误", Toast.LENGTH_LONG);
                        toast.show();
                    }
                });
            }

            AppConfig.getInstance().setProductCode(productCode);
            AppConfig.getInstance().setProductKey(productKey);
            // Both versions are read from the adapter before its init runs.
            AppConfig.getInstance().setSdkVersion(adapterFactory.adtSdk().getAlbeZaVersion());
            AppConfig.getInstance().setChannelSdkVersion(adapterFactory.adtSdk().getChannelSdkVersion());

            adapterFactory.adtSdk().init(activity);
        }
        catch (Exception e){
            Log.e(Constants.DebugTAG, "sdk init exception:" + e.getMessage());
        }
    }

    //******************************* Activity 生命周期 *****************************
    public void onCreate(Activity activity) {
        adapterFactory.adtActivity().onCreate(activity);
    }

    public void onStart(Activity activity) {
        adapterFactory.adtActivity().onStart(activity);
    }

    public void onRestart(Activity activity) {
        adapterFactory.adtActivity().onRestart(activity);
    }

    public void onPause(Activity activity) {
        adapterFactory.adtActivity().onPause(activity);
    }

    public void onResume(Activity activity) {
        adapterFactory.adtActivity().onResume(activity);
    }

    public void onStop(Activity activity) {
        adapterFactory.adtActivity().onStop(activity);
    }

    public void onDestroy(Activity activity) {
        adapterFactory.adtActivity().onDestroy(activity);
    }

    public void onNewIntent(Intent intent) {
        adapterFactory.adtActivity().onNewIntent(intent);
    }

    public void onActivityResult(Activity activity, int reqCode, int resultCode, Intent data) {
        adapterFactory.adtActivity().onActivityResult(activity, reqCode, resultCode, data);
    }

    public void exit(Activity activity) {
        adapterFactory.adtSdk().exit(activity);
    }

    public boolean isShowExitDialog() {
        return adapterFactory.adtSdk().isShowExitDialog();
    }

    public Context getAppContext() {
        return appContext;
    }

    public void setAppContext(Context context) {
        appContext = context;
    }
}
