// Stand-in for the host's API: the responses that an action returns.
package com.zenrivio.orion.core.servlet;

public class ActionResponse extends Response {
	private ActionResponse(String context, String path) {
		super(context, path);
	}

	/** Shows the page at path in the context, inside the host's page. */
	public static Response forward(String context, String path) {
		return new ActionResponse(context, path);
	}

	/** An empty reply. */
	public static Response none() {
		return new ActionResponse(null, null);
	}
}
