/*
 * Sends a payment request for an order to a remote charge endpoint and reports the outcome to the
 * game. pay checks its inputs and builds a pass-through string, cbi, from role and order fields.
 * It then MD5-signs cbi, fee and uid with the product key appended, and hands an HTTP POST to
 * ThreadRunnable. The server's JSON errno is mapped to a message and passed on the UI thread to
 * payResult, which shows a Toast and calls the game's PayNotifier.
 */
package com.albeza.channel.undefined;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.albeza.AlbeZa;
import com.albeza.channel.IChannelPayAdapter;
import com.albeza.entity.GameRoleInfo;
import com.albeza.entity.OrderInfo;
import com.albeza.notifier.PayNotifier;
import com.albeza.util.AppConfig;
import com.albeza.util.ThreadRunnable;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONObject;

public class PayAdapter implements IChannelPayAdapter {
	private   final  String TAG = "sfwarning-";
    /**
     * Written by the request runnable from each parsed response, so a later payment overwrites the
     * code of an earlier one.
     */
    private  String errno;

	public static PayAdapter getInstance() {
		return AdapterHolder.instance;
	}

	private static class AdapterHolder {
        private static PayAdapter instance = new PayAdapter();
    }

	@Override
	public void charge(Activity activity, OrderInfo orderInfo,
			GameRoleInfo gameRoleInfo) {
	}

	@Override
	public void pay(Activity activity, OrderInfo orderInfo,
			GameRoleInfo gameRoleInfo) {
		Log.d(TAG, "pay");
		// A missing order or role, or an empty role ID, ends the call with only a log line. No
		// request is sent and PayNotifier is never told.
		if (orderInfo == null || gameRoleInfo == null) {			
			Log.e(TAG, "OrderInfo or GameRoleInfo is null");
			return ;
		}
		if (android.text.TextUtils.isEmpty(gameRoleInfo.getGameRoleID())) {
			Log.e(TAG, "GameRoleId is null");
			return ;
		}
		// msg is used only for the Toast at the end of pay; none of it is sent to the server.
		String msg = "[orderId=" + orderInfo.getCpOrderID() + "]\n" 
				+ "[amount=" + orderInfo.getAmount() + "]\n"
				+ "[goodsId=" + orderInfo.getGoodsID() + "]\n"
				+ "[goodsName=" + orderInfo.getGoodsName() + "]\n"
				+ "[ExtendData=" + orderInfo.getExtrasParams() + "]\n"
				+ "[count=" + orderInfo.getCount() + "]\n"
				+ "[callbackUrl=" + orderInfo.getCallbackUrl() + "]";

        // Five fields joined by the literal separator Data-S-DK. For example, server 1, role r9,
        // server name S1, role name Hero and order A100 give
        // 1Data-S-DKr9Data-S-DKS1Data-S-DKHeroData-S-DKA100.
        String roleOrderData = gameRoleInfo.getServerID() + "Data-S-DK" + gameRoleInfo.getGameRoleID() + "Data-S-DK"
                + gameRoleInfo.getServerName() + "Data-S-DK" + gameRoleInfo.getGameRoleName() + "Data-S-DK"
                + orderInfo.getCpOrderID();
        String cbi = null;//新的穿透参数
        try {
            // Only the role and order part is URL-encoded; the extras are appended raw after one
            // more separator. If encoding throws, cbi falls back to the extras alone.
            cbi = URLEncoder.encode(roleOrderData, "UTF-8")+ "Data-S-DK" + orderInfo.getExtrasParams();
        }catch ( UnsupportedEncodingException e1){
            cbi = orderInfo.getExtrasParams();
        }


        // fee is the amount in cents, the same in the signed and the sent params
        int fee = (int)Math.round(orderInfo.getAmount()*100.0);
        // the sign is the md5 of the request params followed by the product key
        String sign = "cbi=" + cbi + "&fee=" + fee + "&uid=" + com.albeza.User.getInstance().getUserInfo().getUID() + AppConfig.getInstance().getProductKey();
        // fee is rounded, not truncated: 12.34 times 100.0 comes out just under 1234, so
        // Math.round gives 1234 where a cast would give 1233. The signed string has no sign field
        // and ends with the product key directly. sendParam must repeat cbi, fee and uid in the
        // same order and form, or the digest will not match.
        String md5_sign = md5Sign(sign);
        // Both this line and the one building sign call getUserInfo().getUID(), so pay needs user
        // info to be present. Without it, building sign throws and nothing is queued.
        final String sendParam = "cbi=" + cbi + "&fee=" + fee + "&uid=" + com.albeza.User.getInstance().getUserInfo().getUID() + "&sign=" + md5_sign;
        // Everything in run talks to the network. activity and orderInfo are captured, and every
        // result goes back through activity.runOnUiThread before payResult shows its Toast.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL("http://platform.payment.example/charge/Albeza/appid/" + AppConfig.getInstance().getProductCode());
                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setRequestMethod("POST");
                    urlConnection.setRequestProperty("Connection", "Keep-Alive");
                    urlConnection.setDoOutput(true);
                    urlConnection.setDoInput(true);
                    urlConnection.setUseCaches(false);
                    urlConnection.connect();
                    // The body is the form-style sendParam written as UTF-8. The writer is closed
                    // before getResponseCode, so the whole body is sent before the status is read.
                    BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(urlConnection.getOutputStream(), "UTF-8"));
                    writer.write(sendParam);
                    writer.close();
                    int code = urlConnection.getResponseCode();

                    // Only HTTP 200 is read. Any other status, like an exception caught by the
                    // outer catch, ends the attempt with no Toast and no PayNotifier call.
                    if (code == 200) {
                        StringBuilder builder = new StringBuilder();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream(), "UTF-8"));
                        String input;
                        while ((input = reader.readLine()) != null) {
                            builder.append(input);
                        }
                        reader.close();
                        try {
                            // A body that is not JSON, or has no errno, throws here. The exception
                            // is only printed, so the game gets no callback.
                            JSONObject jsonObject = new JSONObject(builder.toString());
                            errno = jsonObject.getString("errno");
                            // Codes 2, 3 and 4 get their own failure text and 0 means success.
                            // Each branch passes its code string unchanged, so
                            // PayNotifier.onFailed would receive, for example, 3 as its error
                            // code.
                            if (errno.equals("2")) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        payResult(activity, orderInfo, "2", "errno2:透传中含有url不安全字符或中文");
                                        Log.d(TAG, "透传中含有url不安全字符或中文");
                                    }
                                });

                            } else if (errno.equals("3")) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        payResult(activity, orderInfo, "3", "errno3:非指定测试账号");
                                        Log.d(TAG, "非指定测试账号");
                                    }
                                });
                            } else if (errno.equals("0")) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        payResult(activity, orderInfo, "0", "支付成功");
                                        Log.d(TAG, "支付成功");
                                    }
                                });
                            } else if (errno.equals("4")) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        payResult(activity, orderInfo, "4", "errno4:后台已关闭母包测试, 请联系我方开启");
                                        Log.d(TAG, "后台已关闭母包测试");
                                    }
                                });
                            } else {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Any other code is passed through as received, with a
                                        // generic failure message.
                                        payResult(activity, orderInfo, jsonObject.optString("errno"), "支付失败");
                                        Log.d(TAG, "支付失败");
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Reached for 200 and non-200 statuses alike, but skipped when an exception
                    // jumps to the outer catch.
                    urlConnection.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // Only the request is handed off; pay carries on at once, so the Toast below appears
        // before any server answer arrives.
        ThreadRunnable.getInstance().run(runnable);

		Log.d(TAG, "pay detail: \n" + orderInfo.toString() + "\n" + gameRoleInfo.toString());
		Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
	}

    //弹出支付结果，并告知游戏设置的PayNotifier：errno为0是成功，其它为失败
    private void payResult(Activity activity, OrderInfo orderInfo, String errno, String info) {
        // The Toast is shown even when no PayNotifier is set. When one is set, only errno 0 calls
        // onSuccess; every other code calls onFailed with that code and the message.
        Toast.makeText(activity, info, Toast.LENGTH_SHORT).show();
        PayNotifier payNotifier = AlbeZa.getInstance().getPayNotifier();
        if (payNotifier == null) {
            return;
        }
        if (errno.equals("0")) {
            payNotifier.onSuccess(orderInfo.getExtrasParams(), orderInfo.getGoodsID(), orderInfo.getGoodsName());
        } else {
            payNotifier.onFailed(orderInfo.getExtrasParams(), errno, info);
        }
    }

    /**
     * Hashes the string's UTF-8 bytes with MD5 and returns lowercase hex, always 32 characters for
     * the 16-byte digest.
     */
    public static String md5Sign(String string) {
        byte[] hash;
        try {
            hash = MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Huh, UTF-8 should be supported?", e);
        }
        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            // Masking with 0xFF turns a negative byte such as -1 into 255, printed as ff. Values
            // below 0x10 need a leading zero: byte 0x0A gives 10, so 0 is added before a to give
            // 0a. Without the zero the hex would be shorter and the sign would differ.
            if ((b & 0xFF) < 0x10) {
                hex.append("0");
            }
            hex.append(Integer.toHexString(b & 0xFF));
        }
        return hex.toString().toLowerCase();
    }
}
