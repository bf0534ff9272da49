/*
 * Checks what init leaves behind: one InitNotifier success, the product code and key, the SDK
 * version and a config array from albeza.xml.
 */
package com.albeza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.albeza.example.ExampleActivity;
import com.albeza.util.AppConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class InitTest extends GameCase {

	@Test
	public void initCallsTheInitNotifierAndStoresTheProductParams() {
		assertEquals(Arrays.asList("InitNotifier.onSuccess"), notified());
		assertEquals(ExampleActivity.PRODUCT_CODE, AppConfig.getInstance().getProductCode());
		assertEquals(ExampleActivity.PRODUCT_KEY, AppConfig.getInstance().getProductKey());
		assertEquals("2.0.3", AppConfig.getInstance().getSdkVersion());
		assertEquals(Arrays.asList("one", "two"), AppConfig.getInstance().getConfigArray("example_array"));
		// A valid eleven-character code shows no toast.
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void aCodeNotElevenLongToastsAndInitGoesOn() {
		// A ten-character code only warns: the toast shows, yet init still succeeds a second time
		// and stores both values as given.
		Sdk.getInstance().init(activity, "1234567890", "key");
		idle();
		assertEquals("AlbeZa 参数错误", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("InitNotifier.onSuccess", "InitNotifier.onSuccess"), notified());
		assertEquals("1234567890", AppConfig.getInstance().getProductCode());
		assertEquals("key", AppConfig.getInstance().getProductKey());
	}
}
