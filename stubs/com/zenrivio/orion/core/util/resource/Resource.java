// Stand-in for the host's API: a message bundle of an extension.
package com.zenrivio.orion.core.util.resource;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

public class Resource {
	private final String bundleName;

	public Resource(String bundleName) {
		this.bundleName = bundleName;
	}

	/**
	 * The text of the key in the locale's bundle, with the arguments filled in. A null locale is
	 * the default one.
	 */
	public String formatString(String key, Locale locale, Object... args) {
		if (locale == null) {
			locale = Locale.getDefault();
		}
		String pattern = ResourceBundle.getBundle(bundleName, locale).getString(key);
		return new MessageFormat(pattern, locale).format(args);
	}
}
