/*
 * Checks what AlbeZaApplication loaded from the shipped albeza.xml, the extras Extend reports for
 * the undefined channel, and how the configured channel name picks an adapter factory.
 */
package com.albeza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.albeza.util.AdapterFactoryUtil;
import com.albeza.util.AppConfig;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends GameCase {

	@Test
	public void theApplicationLoadsTheShippedConfig() {
		// The test Application is AlbeZaApplication, so its onCreate ran and handed itself to Sdk.
		assertTrue(RuntimeEnvironment.getApplication() instanceof AlbeZaApplication);
		assertSame(RuntimeEnvironment.getApplication(), Sdk.getInstance().getAppContext());
		AppConfig config = AppConfig.getInstance();
		assertEquals("undefined", config.getConfigValue("albeza_channel_name"));
		assertEquals("true", config.getConfigValue("call_sdk_exit"));
		assertEquals("false", config.getConfigValue("switch_use_logout"));
		assertEquals(1, config.getProductVersionCode());

		assertEquals("0", Extend.getInstance().getExtrasConfig(Constants.ChannelTypeKey));
		// An unknown extras key gives an empty string, not null.
		assertEquals("", Extend.getInstance().getExtrasConfig("other"));
		assertEquals(0, Extend.getInstance().getChannelType());
		assertFalse(Extend.getInstance().isFunctionSupported(1));
		assertNull(Extend.getInstance().callFunction(activity, 1));
	}

	@Test
	public void theChannelNameIsTrimmedAndAnUnknownOneGivesNull() {
		AppConfig.getInstance().addConfigValue("albeza_channel_name", " undefined ");
		// Surrounding spaces are trimmed before the name is matched; an unknown name gives null.
		assertTrue(AdapterFactoryUtil.getAdapter() instanceof com.albeza.channel.undefined.AdapterFactory);
		AppConfig.getInstance().addConfigValue("albeza_channel_name", "nosuch");
		assertNull(AdapterFactoryUtil.getAdapter());
		// Restores the shipped name so that later getAdapter calls in the same run still find the
		// adapter.
		AppConfig.getInstance().addConfigValue("albeza_channel_name", "undefined");
	}
}
