/*
 * Checks that the display adapter and the product-settings formatter turn status values into texts
 * of the Resources bundle, in the right locale, and pass other values through unchanged. The
 * default locale is pinned to English first because the adapter takes no locale and the formatter
 * falls back to the default when given null.
 */
package com.zenrivio.norad.ui;

import static org.junit.Assert.assertEquals;

import com.zenrivio.orion.core.ui.DisplayContext;
import com.zenrivio.orion.core.util.resource.Resource;

import java.util.Locale;

import org.junit.BeforeClass;
import org.junit.Test;

public class FormattersTest {
	private static Resource resource = new Resource("com.zenrivio.norad.ui.Resources");

	@BeforeClass
	public static void englishByDefault() {
		// This changes the default for the whole JVM and is not restored afterwards.
		Locale.setDefault(Locale.ENGLISH);
	}

	@Test
	public void displayAdapterFormatsStatusPropertiesFromTheBundle() {
		DATrepDisplayAdapter adapter = new DATrepDisplayAdapter("MCDATREP1000", resource);
		DisplayContext context = new DisplayContext();
		assertEquals("Enabled", adapter.formatPropertyValue("safetypulse", "1", context));
		// The value is the Integer 0, not a String, so the adapter must accept both.
		assertEquals("Disabled", adapter.formatPropertyValue("optin", 0, context));
		assertEquals("Not available", adapter.formatPropertyValue("lastdatrepstatus", "2", context));
		assertEquals("5.0", adapter.formatPropertyValue("version", "5.0", context));
	}

	@Test
	public void settingsFormatterFormatsStatusValuesInTheCallersLocale() {
		DATrepProductSettingsFormatter formatter = new DATrepProductSettingsFormatter();
		formatter.setResource(resource);
		assertEquals("Enabled", formatter.formatValue("MCDATREP1000", "datrepoptin", "1", Locale.ENGLISH));
		assertEquals("Disabled", formatter.formatValue("MCDATREP1000", "safetypulse", "0", Locale.ENGLISH));
		// A null locale falls back to the default, English.
		assertEquals("Not available", formatter.formatValue("MCDATREP1000", "lastdatrepstatus", "2", null));
		// This needs a German bundle, which gives "Aktiviert" for the value 1.
		assertEquals("Aktiviert", formatter.formatValue("MCDATREP1000", "lastdatrepstatus", "1", Locale.GERMAN));
		// The formatter converts datrepoptin but not optin, so optin comes back as given.
		assertEquals("1", formatter.formatValue("MCDATREP1000", "optin", "1", Locale.ENGLISH));
	}
}
