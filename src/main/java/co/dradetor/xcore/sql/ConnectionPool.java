/*
 * Pools MariaDB connections through a DBCP BasicDataSource and makes sure the players, used_codes
 * and codes tables exist as soon as the pool is built. Callers use two entry points. update runs
 * statements that return no rows, and query copies each result row into an Object array. Both
 * borrow a connection, bind the parameters by position through prepare, and close everything
 * before returning, even when the statement fails.
 */
package co.dradetor.xcore.sql;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.dbcp.BasicDataSource;

/**
 * Pooled connections to the MariaDB database; creates the plugin's tables where they are missing.
 * A failed statement throws an IllegalStateException.
 */
public class ConnectionPool {

	private final BasicDataSource source = new BasicDataSource();

	public ConnectionPool(String hostname, String port, String database, String username, String password,
			int initSize, int maxActive, int maxWait, int maxIdle) {
		source.setDriverClassName("org.mariadb.jdbc.Driver");
		source.setUrl("jdbc:mariadb://" + hostname + ":" + port + "/" + database);
		source.setUsername(username);
		source.setPassword(password);
		source.setInitialSize(initSize);
		source.setMaxActive(maxActive);
		source.setMaxWait(maxWait);
		source.setMaxIdle(maxIdle);
		// These statements run inside the constructor, so a database that cannot be reached fails
		// construction with an IllegalStateException instead of failing on first use.
		update("CREATE TABLE IF NOT EXISTS players (uuid CHAR(36) PRIMARY KEY, xp INT NOT NULL DEFAULT 0, "
				+ "claimable INT NOT NULL DEFAULT 0, normal_packs INT NOT NULL DEFAULT 0, "
				+ "super_packs INT NOT NULL DEFAULT 0, player_rank VARCHAR(64))");
		// The composite key stores each player and code pair once, so inserting the same pair
		// again fails. BINARY makes code matching case-sensitive.
		update("CREATE TABLE IF NOT EXISTS used_codes (uuid CHAR(36), code VARCHAR(64) BINARY, PRIMARY KEY (uuid, code))");
		update("CREATE TABLE IF NOT EXISTS codes (code VARCHAR(64) BINARY PRIMARY KEY, xp INT NOT NULL)");
	}

	/** Runs an INSERT, UPDATE, DELETE or CREATE statement with the parameters in order. */
	public void update(String sql, Object... params) {
		// try-with-resources closes the statement and then the connection, which hands a pooled
		// connection back to DBCP.
		try (Connection connection = source.getConnection();
				PreparedStatement statement = prepare(connection, sql, params)) {
			statement.executeUpdate();
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Runs a SELECT with the parameters in order; each row's columns in order. */
	public List<Object[]> query(String sql, Object... params) {
		try (Connection connection = source.getConnection();
				PreparedStatement statement = prepare(connection, sql, params);
				ResultSet result = statement.executeQuery()) {
			List<Object[]> rows = new ArrayList<>();
			while (result.next()) {
				// A single-column SELECT such as SELECT xp gives one-element arrays.
				Object[] row = new Object[result.getMetaData().getColumnCount()];
				for (int i = 0; i < row.length; i++) {
					// JDBC columns count from 1, so row[0] holds column 1. Callers cast INT
					// columns straight to Integer.
					row[i] = result.getObject(i + 1);
				}
				rows.add(row);
			}
			// An empty list means no row matched, which is what codeExists and PlayerInfo.load
			// test for.
			return rows;
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	private PreparedStatement prepare(Connection connection, String sql, Object... params) throws SQLException {
		PreparedStatement statement = connection.prepareStatement(sql);
		for (int i = 0; i < params.length; i++) {
			// Only values can be bound this way, never table or column names, which is why
			// PlayerInfo.save joins its column name into the SQL.
			statement.setObject(i + 1, params[i]);
		}
		return statement;
	}
}
