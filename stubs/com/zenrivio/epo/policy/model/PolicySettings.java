// Stand-in for the host's API: one settings object of a policy, in named sections.
package com.zenrivio.epo.policy.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class PolicySettings {
	private final Integer id;
	private final Map<String, Section> sections = new LinkedHashMap<String, Section>();

	public PolicySettings(Integer id) {
		this.id = id;
	}

	public Integer getId() {
		return id;
	}

	public Map<String, Section> getSections() {
		return sections;
	}

	/** The stored value, or null. */
	public String getSetting(String section, String name) {
		Section found = sections.get(section);
		return found == null ? null : found.getSettings().get(name);
	}

	/** Sets the value, in a new section where there is none of that name. */
	public void addSetting(String section, String name, String value) {
		if (!sections.containsKey(section)) {
			sections.put(section, new Section());
		}
		sections.get(section).getSettings().put(name, value);
	}

	public static class Section {
		private final Map<String, String> settings = new LinkedHashMap<String, String>();

		public Map<String, String> getSettings() {
			return settings;
		}
	}
}
