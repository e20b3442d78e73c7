// Stand-in for the host's API: the signed-in user, with its attributes and permissions.
package com.zenrivio.orion.core.security;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class OrionUser implements Serializable {
	private final Set<String> permissions;
	private final Map<String, Object> attributes = new HashMap<String, Object>();

	/** permissions: separated by commas. */
	public OrionUser(String permissions) {
		this.permissions = new HashSet<String>(Arrays.asList(permissions.split("\\s*,\\s*")));
	}

	public boolean isAllowed(String permission) {
		return permissions.contains(permission);
	}

	public Object getAttribute(String name) {
		return attributes.get(name);
	}

	public void setAttribute(String name, Object value) {
		attributes.put(name, value);
	}
}
