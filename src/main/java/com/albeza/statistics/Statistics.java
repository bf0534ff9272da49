/*
 * Reports SDK lifecycle, login, logout, payment and role events as JSON POST requests to a
 * statistics server. Each public event method that takes user or role data first null-checks its
 * inputs. It then fills a map of event fields, including a type such as start, success, create,
 * set or levelup, and passes it with the DeviceInfo to getSendParam. That method merges the map
 * over shared device and AppConfig fields into one JSON string, and doStatistics posts the string
 * to an endpoint path through ThreadRunnable. Nothing is returned to callers, and network or JSON
 * errors are only printed.
 */
package com.albeza.statistics;

import android.app.Activity;

import com.albeza.entity.DeviceInfo;
import com.albeza.entity.GameRoleInfo;
import com.albeza.entity.OrderInfo;
import com.albeza.entity.UserInfo;
import com.albeza.util.AppConfig;
import com.albeza.util.ThreadRunnable;

import java.io.BufferedWriter;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class Statistics {
    /**
     * Created eagerly when the class loads, so getInstance needs no locking and every caller
     * shares this one object, which holds no per-call state.
     */
    private static Statistics instance=new Statistics();
    private Statistics() {}

    public static Statistics getInstance() {
        return instance;
    }

    /**
     * getSendParam reads the device's fields with no null check here, so a null device throws
     * there instead of being skipped as in the user-based methods.
     */
    public void sdkInitSuccess(Activity context, DeviceInfo device) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "success");
        String sendParam = getSendParam(params, device);
        doStatistics("/sdk_init", sendParam);
    }

    /**
     * Sends the same success type as sdkInitSuccess; only the /sdk_exit path differs.
     */
    public void sdkExitSuccess(Activity context, DeviceInfo device) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "success");
        String sendParam = getSendParam(params, device);
        doStatistics("/sdk_exit", sendParam);
    }

    /**
     * Marks the start of a login with only the shared fields. userLoginSuccess posts to the same
     * path with type success and the user's fields, so the type value separates the two phases.
     */
    public void userLogin(Activity context, DeviceInfo device) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "start");
        String sendParam = getSendParam(params, device);
        doStatistics("/user_login", sendParam);
    }

    public void userLoginSuccess(Activity context, UserInfo user, DeviceInfo device) {
        // A null user or device drops the event silently instead of throwing.
        if (user == null || device == null)
            return;

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "success");
        params.put("user_id", user.getUID());
        params.put("user_name", user.getUserName());
        params.put("platform_id", user.getPlatformUid());
        params.put("platform_username", user.getPlatformUsername());
        String sendParam = getSendParam(params, device);
        doStatistics("/user_login", sendParam);
    }

    /**
     * Reports a logout attempt as type start; the matching success event goes to the same
     * /user_logout path.
     */
    public void userLogout(Activity context, UserInfo user, DeviceInfo device) {
        if (user == null || device == null)
            return;
        
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "start");
        params.put("user_id", user.getUID());
        params.put("user_name", user.getUserName());
        params.put("platform_id", user.getPlatformUid());
        params.put("platform_username", user.getPlatformUsername());
        String sendParam = getSendParam(params, device);
        doStatistics("/user_logout", sendParam);
    }

    public void userLogoutSuccess(Activity context, UserInfo user, DeviceInfo device) {
        if (user == null || device == null)
            return;

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "success");
        params.put("user_id", user.getUID());
        params.put("user_name", user.getUserName());
        params.put("platform_id", user.getPlatformUid());
        params.put("platform_username", user.getPlatformUsername());
        String sendParam = getSendParam(params, device);
        doStatistics("/user_logout", sendParam);
    }

    /**
     * Only a start event is sent for payments, and all four inputs must be non-null or nothing is
     * posted.
     */
    public void pay(Activity context, UserInfo user, DeviceInfo device, GameRoleInfo role, OrderInfo order) {
        if (user == null || device == null || role == null || order == null)
            return;
        
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "start");
        //user
        params.put("user_id", user.getUID());
        params.put("user_name", user.getUserName());
        params.put("platform_id", user.getPlatformUid());
        params.put("platform_username", user.getPlatformUsername());
        //role
        params.put("role_id", role.getGameRoleID());
        params.put("role_name", role.getGameRoleName());
        params.put("server_id", role.getServerID());
        params.put("server_name", role.getServerName());
        //order
        params.put("order_id", order.getCpOrderID());
        params.put("good_id", order.getGoodsID());
        params.put("good_name", order.getGoodsName());
        // Order numbers pass through String.valueOf, so they arrive as JSON strings rather than
        // JSON numbers.
        params.put("amount", String.valueOf(order.getAmount()));
        params.put("count", String.valueOf(order.getCount()));
        params.put("price", String.valueOf(order.getPrice()));

        String sendParam = getSendParam(params, device);
        doStatistics("/pay", sendParam);
    }


    /**
     * createRole, setRoleInfo and roleLevelup post identical user and role fields to /role and
     * differ only in the type value: create, set or levelup.
     */
    public void createRole(Activity context, UserInfo user, DeviceInfo device, GameRoleInfo role) {
        if (user == null || device == null || role == null)
            return;
        
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "create");
        //user
        params.put("user_id", user.getUID());
        params.put("user_name", user.getUserName());
        params.put("platform_id", user.getPlatformUid());
        params.put("platform_username", user.getPlatformUsername());
        //role
        params.put("role_id", role.getGameRoleID());
        params.put("role_name", role.getGameRoleName());
        params.put("server_id", role.getServerID());
        params.put("server_name", role.getServerName());
        // Level and VIP level are put as the role returns them, with no conversion, unlike the
        // order numbers in pay.
        params.put("level", role.getGameRoleLevel());
        params.put("vip_level", role.getVipLevel());

        String sendParam = getSendParam(params, device);
        doStatistics("/role", sendParam);
    }

    public void setRoleInfo(Activity context ,UserInfo user, DeviceInfo device, GameRoleInfo role) {
        if (user == null || device == null || role == null)
            return;
        
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "set");
        //user
        params.put("user_id", user.getUID());
        params.put("user_name", user.getUserName());
        params.put("platform_id", user.getPlatformUid());
        params.put("platform_username", user.getPlatformUsername());
        //role
        params.put("role_id", role.getGameRoleID());
        params.put("role_name", role.getGameRoleName());
        params.put("server_id", role.getServerID());
        params.put("server_name", role.getServerName());
        params.put("level", role.getGameRoleLevel());
        params.put("vip_level", role.getVipLevel());
        
        String sendParam = getSendParam(params, device);
        doStatistics("/role", sendParam);
    }

    public void roleLevelup(Activity context, UserInfo user, DeviceInfo device, GameRoleInfo role) {
        if (user == null || device == null || role == null)
            return;
        
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "levelup");
        //user
        params.put("user_id", user.getUID());
        params.put("user_name", user.getUserName());
        params.put("platform_id", user.getPlatformUid());
        params.put("platform_username", user.getPlatformUsername());
        //role
        params.put("role_id", role.getGameRoleID());
        params.put("role_name", role.getGameRoleName());
        params.put("server_id", role.getServerID());
        params.put("server_name", role.getServerName());
        params.put("level", role.getGameRoleLevel());
        params.put("vip_level", role.getVipLevel());

        String sendParam = getSendParam(params, device);
        doStatistics("/role", sendParam);
    }

    /**
     * Builds the request body from the fixed channel code, AppConfig values and device fields
     * first, then the event map. Because the map goes in last, an event key equal to a shared key
     * would overwrite it.
     */
    private String getSendParam(HashMap<String, String> params, DeviceInfo device) {
        JSONObject json = new JSONObject();
        try {
            json.put("channel_code", "yijie");
            json.put("real_channel_code", AppConfig.getInstance().getChannelType());
            json.put("device_id", device.getDeviceId());
            json.put("device_name", device.getDeviceName());
            // Platform and release are joined with no separator, e.g. "Android" and "13" give
            // "Android13".
            json.put("device_os_v", device.getPlatform()+device.getOSVersion());
            json.put("sdk_v", AppConfig.getInstance().getSdkVersion());
            json.put("sdk_sub_v", AppConfig.getInstance().getSdkSubVersion());
            json.put("channel_sdk_v", AppConfig.getInstance().getChannelSdkVersion());
            json.put("product_v", AppConfig.getInstance().getProductVersionCode());
            json.put("session_id", AppConfig.getInstance().getSessionID());
            // The boolean debug flag is sent as 1 or 0.
            json.put("debug", AppConfig.getInstance().getDebugMode() ? 1 : 0);
            json.put("product_code", AppConfig.getInstance().getProductCode());
            // Time is the current epoch milliseconds, sent as a string.
            json.put("time", String.valueOf(System.currentTimeMillis()));
            // org.json removes a key when it is put with null, so a null user name or role field
            // is left out of the body rather than sent as null.
            for (String key : params.keySet()) {
                json.put(key, params.get(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * Wraps the POST in a Runnable and hands it to ThreadRunnable. The caller gets no result, and
     * every failure inside run is caught and printed.
     */
    private void doStatistics(final String logUrl, final String sendParam) {
        Runnable statRunnable = new Runnable() {
            public void run() {
                try {
                    // The event path is appended to the fixed base after its /v2 segment, e.g.
                    // "/pay" or "/role".
                    URL url = new URL("https://stat.example/v2" + logUrl);
                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setRequestMethod("POST");
                    // The header declares UTF-8 JSON, matching the writer's encoding below.
                    urlConnection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
                    urlConnection.setDoOutput(true);
                    urlConnection.setDoInput(true);
                    urlConnection.setUseCaches(false);
                    urlConnection.connect();

                    OutputStream out = urlConnection.getOutputStream();
                    BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(out, "UTF-8"));
                    writer.write(sendParam);
                    // Closing the writer flushes the buffered JSON into the connection's stream.
                    // It must happen before the response is requested, or the body could be
                    // incomplete.
                    writer.close();

                    // Reading the response code makes the exchange complete; the status and body
                    // are ignored.
                    urlConnection.getResponseCode();
                    urlConnection.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        ThreadRunnable.getInstance().run(statRunnable);
    }
}
