/*
 * Checks the payment charge and the statistics events the SDK sends to the servers GameCase
 * starts. Each await gets a path and a fragment of the expected request, and the test reads its
 * returned text as JSON or as a signed query.
 */
package com.albeza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import com.albeza.entity.GameRoleInfo;
import com.albeza.entity.OrderInfo;
import com.albeza.example.ExampleActivity;
import com.albeza.util.AppConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.net.URLDecoder;
import java.security.MessageDigest;

public class PayStatisticsTest extends GameCase {

	@Test
	public void aPaySwapsTheGoodsNameSignsTheChargeAndToastsTheAnswer() throws Exception {
		login("payer");
		GameRoleInfo role = role("r-pay");
		Payment.getInstance().pay(activity, order("o-1", "gold_300"), role);
		// The goods id gold_300 is reported to statistics with the name 300元宝, not the name the
		// order carried.
		JSONObject event = new JSONObject(statistics.await("/v2/pay", "\"order_id\":\"o-1\""));
		assertEquals("300元宝", event.getString("good_name"));

		String charge = payment.await("/charge/Albeza/appid/" + ExampleActivity.PRODUCT_CODE, "");
		// Everything before &sign= is what gets signed; fee is the amount times 100, so 30 gives
		// 3000.
		String params = charge.substring(0, charge.indexOf("&sign="));
		assertTrue(params.contains("&fee=3000&uid=selfServerpayer"));
		assertTrue(URLDecoder.decode(params, "UTF-8").contains("s1Data-S-DKr-payData-S-DK"));
		// The sign is the MD5 hex of the params with the product key appended; 6 is the length of
		// &sign=.
		assertEquals(md5(params + ExampleActivity.PRODUCT_KEY), charge.substring(charge.indexOf("&sign=") + 6));
		// Until answerErrno("0") is set, the charge ends in failure, reported through
		// PayNotifier.onFailed at index 2.
		awaitToast("支付失败");
		assertEquals("PayNotifier.onFailed extra 1 支付失败", notified().get(2));

		payment.answerErrno("0");
		OrderInfo cents = order("o-2", "gold_60");
		// 0.29 times 100 is 28.999999999999996 in double, yet the test expects fee=29.
		cents.setAmount(0.29);
		Payment.getInstance().pay(activity, cents, role);
		assertNotNull(payment.await("/charge/Albeza/appid/" + ExampleActivity.PRODUCT_CODE, "&fee=29&"));
		awaitToast("支付成功");
		// On success the notifier gets the extra, the goods id and the swapped name.
		assertEquals("PayNotifier.onSuccess extra gold_60 60元宝", notified().get(3));
	}

	@Test
	public void aNullOrderOrRoleOrAnEmptyRoleIdChargesNothing() throws Exception {
		login("payer");
		Payment.getInstance().pay(activity, null, role("r-1"));
		Payment.getInstance().pay(activity, order("o-3", "gold_60"), null);
		Payment.getInstance().pay(activity, order("o-4", "gold_60"), role(""));
		// The null order, the null role and the empty role id are all dropped, so only o-5 reaches
		// the server.
		Payment.getInstance().pay(activity, order("o-5", "gold_60"), role("r-1"));
		assertNotNull(payment.await("/charge/Albeza/appid/" + ExampleActivity.PRODUCT_CODE, ""));
		assertEquals(1, payment.received().size());
		awaitToast("支付失败");
	}

	@Test
	public void accountAndRoleEventsArriveWithTheDeviceFields() throws Exception {
		// Debug mode sets debug to 1 in the events; it is turned off at the end so later tests see
		// it off.
		AlbeZa.getInstance().setDebugMode(true);
		login("stat");
		JSONObject login = new JSONObject(statistics.await("/v2/user_login", "\"type\":\"start\""));
		assertEquals(AppConfig.getInstance().getSessionID(), login.getString("session_id"));
		assertEquals(ExampleActivity.PRODUCT_CODE, login.getString("product_code"));
		assertEquals(1, login.getInt("debug"));
		assertEquals(Build.MODEL, login.getString("device_name"));
		assertEquals("Android" + Build.VERSION.RELEASE, login.getString("device_os_v"));
		assertEquals("2.0.3", login.getString("sdk_sub_v"));
		// product_v is the versionCode that AlbeZaApplication stored, which is 1 in the test
		// build.
		assertEquals(1, login.getInt("product_v"));
		assertTrue(login.has("device_id"));

		GameRoleInfo role = role("r-stat");
		User.getInstance().setGameRoleInfo(activity, role, true, false);
		User.getInstance().setGameRoleInfo(activity, role, false, true);
		User.getInstance().setGameRoleInfo(activity, role, false, false);
		// The three calls give create, levelup and set events in turn, each carrying the role id
		// and the logged-in user id.
		for (String type : new String[]{"create", "levelup", "set"}) {
			JSONObject event = new JSONObject(statistics.await("/v2/role", "\"type\":\"" + type + "\""));
			assertEquals("r-stat", event.getString("role_id"));
			assertEquals("selfServerstat", event.getString("user_id"));
		}
		User.getInstance().logout(activity);
		assertNotNull(statistics.await("/v2/user_logout", "\"user_id\":\"selfServerstat\""));
		AlbeZa.getInstance().setDebugMode(false);
	}

	private static GameRoleInfo role(String id) {
		GameRoleInfo role = new GameRoleInfo();
		role.setServerID("s1");
		role.setServerName("一服");
		role.setGameRoleID(id);
		role.setGameRoleName("hero");
		return role;
	}

	private static OrderInfo order(String id, String goodsId) {
		OrderInfo order = new OrderInfo();
		order.setCpOrderID(id);
		order.setGoodsID(goodsId);
		order.setGoodsName(goodsId);
		order.setAmount(30);
		order.setPrice(30);
		order.setCount(1);
		order.setExtrasParams("extra");
		return order;
	}

	/**
	 * %032x keeps leading zeros, so a hash that begins with a zero byte still gives 32 hex digits.
	 */
	private static String md5(String text) throws Exception {
		byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
		return String.format("%032x", new BigInteger(1, hash));
	}

	/** Runs the UI thread's queue until the toast shows, 10 seconds at most. */
	private static void awaitToast(String text) throws InterruptedException {
		// 500 tries of 20 ms each make the 10 seconds; idle runs whatever background work has
		// posted to the main looper.
		for (int i = 0; i < 500 && !text.equals(ShadowToast.getTextOfLatestToast()); i++) {
			Thread.sleep(20);
			idle();
		}
		assertEquals(text, ShadowToast.getTextOfLatestToast());
	}
}
