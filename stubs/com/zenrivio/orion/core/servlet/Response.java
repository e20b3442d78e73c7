// Stand-in for the host's API: what an action asks the host to do after it ran.
package com.zenrivio.orion.core.servlet;

public class Response {
	private final String context;
	private final String path;

	protected Response(String context, String path) {
		this.context = context;
		this.path = path;
	}

	/** The context path of a forward, or null when there is nothing to show. */
	public String getContext() {
		return context;
	}

	public String getPath() {
		return path;
	}
}
