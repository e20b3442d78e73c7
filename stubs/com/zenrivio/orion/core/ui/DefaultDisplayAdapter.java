// Stand-in for the host's API: the formatting that a product's display adapter inherits.
package com.zenrivio.orion.core.ui;

import com.zenrivio.orion.core.util.resource.Resource;

public class DefaultDisplayAdapter {
	protected Resource m_resource;

	/** key: the adapter's name, which this stand-in does not use. */
	public DefaultDisplayAdapter(String key, Resource resource) {
		this.m_resource = resource;
	}

	/** The value's plain text. */
	public String formatPropertyValue(String propertyName, Object propertyValue,
			DisplayContext context) {
		return propertyValue == null ? "" : propertyValue.toString();
	}
}
