// Stand-in for the host's API: the base of a product's settings formatter.
package com.zenrivio.epo.computermgmt.ui.extensions;

import com.zenrivio.orion.core.util.resource.Resource;

import java.util.Locale;

public class ProductSettingsFormatterImpl {
	private Resource resource;

	public void setResource(Resource res) {
		this.resource = res;
	}

	/** The value unchanged. */
	public String formatValue(String product_id, String name, String value, Locale locale) {
		return value;
	}
}
