// Stand-in for the host's API: the policy service, over the tables that the host's start makes.
package com.zenrivio.epo.policy.services;

import com.zenrivio.epo.policy.model.PolicySettings;
import com.zenrivio.orion.core.security.OrionUser;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;

public class EPOPolicyServices {

	/** The settings with that id, as stored; lockForUpdate is not used by this stand-in. */
	public PolicySettings getPolicySettingsById(Connection conn, OrionUser user, int id,
			boolean lockForUpdate) throws SQLException {
		PreparedStatement exists = conn.prepareStatement(
				"SELECT Id FROM EPOPolicySettings WHERE Id = ?");
		exists.setInt(1, id);
		if (!exists.executeQuery().next()) {
			throw new SQLException("No policy settings with id " + id);
		}
		PolicySettings settings = new PolicySettings(id);
		PreparedStatement values = conn.prepareStatement("SELECT SectionName, SettingName, "
				+ "SettingValue FROM EPOPolicySettingValues WHERE SettingsId = ?");
		values.setInt(1, id);
		ResultSet rows = values.executeQuery();
		while (rows.next()) {
			settings.addSetting(rows.getString(1), rows.getString(2), rows.getString(3));
		}
		return settings;
	}

	/** Writes every setting through conn; the caller commits. notify is not used by this stand-in. */
	public void savePolicySettings(Connection conn, OrionUser user, PolicySettings settings,
			boolean notify) throws SQLException {
		PreparedStatement merge = conn.prepareStatement("MERGE INTO EPOPolicySettingValues "
				+ "(SettingsId, SectionName, SettingName, SettingValue) VALUES (?, ?, ?, ?)");
		for (Map.Entry<String, PolicySettings.Section> section : settings.getSections().entrySet()) {
			for (Map.Entry<String, String> setting : section.getValue().getSettings().entrySet()) {
				merge.setInt(1, settings.getId());
				merge.setString(2, section.getKey());
				merge.setString(3, setting.getKey());
				merge.setString(4, setting.getValue());
				merge.executeUpdate();
			}
		}
	}
}
