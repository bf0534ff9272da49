package com.albeza.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.albeza.Payment;
import com.albeza.Sdk;
import com.albeza.User;
import com.albeza.entity.GameRoleInfo;
import com.albeza.entity.OrderInfo;
import com.albeza.stubs.PaymentServer;
import com.albeza.stubs.StatisticsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The example played through with the SDK's log printed: mvn test -Dtest=ExampleRun. Not a test.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {

	@Test
	public void play() throws Exception {
		ShadowLog.stream = System.out;
		PaymentServer payment = PaymentServer.start();
		StatisticsServer statistics = StatisticsServer.start();

		System.out.println("== 闪屏");
		ExampleSplashActivity splash = Robolectric.buildActivity(ExampleSplashActivity.class).setup().get();
		Intent next = shadowOf(splash).getNextStartedActivity();

		System.out.println("== 闪屏结束，启动游戏并初始化: " + next.getComponent().getClassName());
		ExampleActivity game = Robolectric.buildActivity(ExampleActivity.class, next).setup().get();

		System.out.println("== 登录框，输入用户名 player1");
		User.getInstance().login(game);
		// Robolectric runs main-looper work only when the looper is idled, so anything login
		// queued runs here, before the latest dialog is read.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText("player1");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		System.out.println("== 创建角色");
		GameRoleInfo role = new GameRoleInfo();
		role.setServerID("1");
		role.setServerName("一服");
		role.setGameRoleID("10001");
		role.setGameRoleName("勇者");
		User.getInstance().setGameRoleInfo(game, role, true, false);

		System.out.println("== 支付 gold_300");
		OrderInfo order = new OrderInfo();
		order.setCpOrderID("order-1");
		order.setGoodsID("gold_300");
		order.setAmount(30);
		order.setPrice(30);
		order.setCount(1);
		order.setExtrasParams("example");
		Payment.getInstance().pay(game, order, role);
		// Blocks for up to 10 seconds for the charge request to this product's path; the empty
		// fragment matches any body, and null comes back on timeout.
		String charge = payment.await("/charge/Albeza/appid/" + ExampleActivity.PRODUCT_CODE, "");
		System.out.println("支付服务替身收到: " + charge);
		for (int i = 0; i < 500 && !"支付失败".equals(ShadowToast.getTextOfLatestToast()); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		System.out.println("支付结果提示: " + ShadowToast.getTextOfLatestToast());

		System.out.println("== 退出");
		Sdk.getInstance().exit(game);

		// Waits for the pay event that carries this order ID, so the list printed below includes
		// it.
		statistics.await("/v2/pay", "order-1");
		System.out.println("== 统计服务替身收到的事件");
		for (String[] event : statistics.received()) {
			System.out.println(event[0] + " " + event[1]);
		}
	}
}
