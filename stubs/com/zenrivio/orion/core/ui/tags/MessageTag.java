// Stand-in for the host's API: the message tag, which shows a text of the extension's bundle.
package com.zenrivio.orion.core.ui.tags;

import com.zenrivio.orion.core.util.resource.Resource;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class MessageTag extends TagSupport {
	private String key;
	private String escape;
	private String var;

	public void setKey(String key) {
		this.key = key;
	}

	public void setEscape(String escape) {
		this.escape = escape;
	}

	public void setVar(String var) {
		this.var = var;
	}

	/** Stores the text in page scope under var, or else writes it. */
	public int doEndTag() throws JspException {
		Resource resource = (Resource) pageContext.getServletContext().getAttribute(
				Resource.class.getName());
		String text = resource.formatString(key, pageContext.getRequest().getLocale(),
				(Object[]) null);
		if ("html".equalsIgnoreCase(escape)) {
			text = escapeHtml(text);
		}
		if (var != null) {
			pageContext.setAttribute(var, text);
		} else {
			try {
				pageContext.getOut().write(text);
			} catch (IOException e) {
				throw new JspException(e);
			}
		}
		return EVAL_PAGE;
	}

	public static String escapeHtml(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&#39;");
	}
}
