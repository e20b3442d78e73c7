// Stand-in for the host's API: the base of an action; the host sets the user of each request.
package com.zenrivio.orion.core.servlet.mvc;

import com.zenrivio.orion.core.security.OrionUser;

public class BaseAction {
	private static final ThreadLocal<OrionUser> user = new ThreadLocal<OrionUser>();

	/** Called by the host before the action runs on this thread. */
	public static void setUser(OrionUser requestUser) {
		user.set(requestUser);
	}

	public OrionUser getUser() {
		return user.get();
	}
}
