// Stand-in for the host's API: the host's database.
package com.zenrivio.orion.core.db.base;

import java.sql.Connection;
import java.sql.SQLException;

public interface IDatabase {
	/** A connection that does not auto-commit. */
	Connection getConnection() throws SQLException;
}
