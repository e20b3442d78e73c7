// Stand-in for the host's API: the checkbox tag, a box with its label.
package com.zenrivio.orion.core.ui.tags.input;

import com.zenrivio.orion.core.ui.tags.MessageTag;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.DynamicAttributes;
import javax.servlet.jsp.tagext.SimpleTagSupport;

public class Checkbox extends SimpleTagSupport implements DynamicAttributes {
	private String id;
	private String name;
	private String checked;
	private String text;
	private Map<String, Object> attributes = new LinkedHashMap<String, Object>();

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	/** "true" ticks the box. */
	public void setChecked(String checked) {
		this.checked = checked;
	}

	/** The label, written as it is given. */
	public void setText(String text) {
		this.text = text;
	}

	public void setDynamicAttribute(String uri, String localName, Object value) {
		attributes.put(localName, value);
	}

	public void doTag() throws IOException {
		JspWriter out = getJspContext().getOut();
		out.write("<input type=\"checkbox\" id=\"" + id + "\" name=\"" + name + "\"");
		if ("true".equals(checked)) {
			out.write(" checked");
		}
		for (Map.Entry<String, Object> attribute : attributes.entrySet()) {
			if (attribute.getValue() != null) {
				out.write(" " + attribute.getKey() + "=\""
						+ MessageTag.escapeHtml(attribute.getValue().toString()) + "\"");
			}
		}
		out.write("><label for=\"" + id + "\">" + text + "</label>");
	}
}
