// Stand-in for the host's API: database helpers.
package com.zenrivio.orion.core.db.base;

import java.sql.Connection;
import java.sql.SQLException;

import org.apache.log4j.Logger;

public class DatabaseUtil {
	private static Logger logger = Logger.getLogger(DatabaseUtil.class);

	/** Closes the connection, if there is one; what is not committed is lost. */
	public static void close(Connection conn) {
		if (conn == null) {
			return;
		}
		try {
			conn.close();
		} catch (SQLException e) {
			logger.warn("Failed to close the connection", e);
		}
	}
}
