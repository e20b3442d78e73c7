/*
 * Runs end-to-end tests through a real host: it starts once on an in-memory H2 database, then
 * drives displaypolicy.do and savepolicy.do over HTTP. A cookie manager carries the session
 * cookie, so one test's requests share one session and one user. Before each test, a new cookie
 * manager, cleared host properties and an emptied value table give a fresh, editable start. The
 * tests then check the rendered checkbox markup and the script condition whose operands follow the
 * edit flag and the user's permission.
 */
package com.zenrivio.norad.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenrivio.orion.host.HostMain;

import java.io.IOException;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Scanner;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The options page shown and saved through the running host, over HTTP. */
public class PolicyPageTest {
	/**
	 * DB_CLOSE_DELAY=-1 keeps the in-memory database alive while no connection is open. Without
	 * it, the tables the host makes at start would vanish between its short-lived connections and
	 * this test's own connection.
	 */
	private static final String JDBC_URL = "jdbc:h2:mem:policypagetest;DB_CLOSE_DELAY=-1";
	/**
	 * The port can be set with -Dtest.port; otherwise it is 18080.
	 */
	private static final int PORT = Integer.getInteger("test.port", 18080);
	/**
	 * Only a ticked box has "checked" right after its name, so these strings tell a ticked box
	 * from an unticked one.
	 */
	private static final String OPTIN_TICKED = "id=\"check_optin\" name=\"optin\" checked";
	private static final String HCENABLE_TICKED = "id=\"check_hcenable\" name=\"hcenable\" checked";

	@BeforeClass
	public static void startHost() throws Exception {
		// This must be set before start, which reads host.jdbcUrl once to build its database.
		System.setProperty("host.jdbcUrl", JDBC_URL);
		HostMain.start(PORT);
	}

	/** A new user, and nothing stored. */
	@Before
	public void newSession() throws Exception {
		// HttpURLConnection keeps cookies in the default handler. A new manager drops the session
		// cookie, so the next request gets a new session and a new user.
		CookieHandler.setDefault(new CookieManager());
		// Both properties are read again on later requests, so clearing them restores the editable
		// policy and the default permission.
		System.clearProperty("host.editFlag");
		System.clearProperty("host.permissions");
		Connection conn = DriverManager.getConnection(JDBC_URL);
		// Only the values are deleted; the settings row that they reference stays in place.
		conn.createStatement().execute("DELETE FROM EPOPolicySettingValues");
		conn.close();
	}

	@Test
	public void showsThePolicyPage() throws Exception {
		// A null form sends a GET.
		String page = request("displaypolicy.do", null);
		assertTrue(page.contains("DAT Reputation options"));
		assertTrue(page.contains("<label for=\"check_optin\">Take part in DAT Reputation</label>"));
		assertTrue(page.contains("<label for=\"check_hcenable\">Enable health checks</label>"));
		assertTrue(page.contains("while you take part.<br>Clear"));
		// The readonly test below turns the first operand true with host.editFlag=1 and the second
		// false with a view-only permission.
		assertTrue(page.contains("if(false == true || true == false)"));
		assertFalse(page.contains(OPTIN_TICKED));
		assertFalse(page.contains(HCENABLE_TICKED));
	}

	@Test
	public void savesTheOptions() throws Exception {
		// The page is shown before the save; the last part of the test below shows that a save in
		// a session without a shown page is not stored.
		request("displaypolicy.do", null);
		request("savepolicy.do", "optin=1&hcenable=1");
		String page = request("displaypolicy.do", null);
		assertTrue(page.contains(OPTIN_TICKED + " value=\"1\""));
		assertTrue(page.contains(HCENABLE_TICKED + " value=\"1\""));
	}

	@Test
	public void savesOnlyValidOptionsOfAShownPage() throws Exception {
		request("displaypolicy.do", null);
		// optin=2 is outside the accepted values, and afterwards the page shows no value for optin
		// at all.
		request("savepolicy.do", "optin=2&hcenable=1");
		assertFalse(request("displaypolicy.do", null).contains("name=\"optin\" value="));

		// With optin left out, both options are expected to be stored as 0, even though hcenable=1
		// was sent.
		request("savepolicy.do", "hcenable=1");
		String page = request("displaypolicy.do", null);
		assertTrue(page.contains("name=\"optin\" value=\"0\""));
		assertTrue(page.contains("name=\"hcenable\" value=\"0\""));

		// This is a new session in which no page was shown, so this save is expected to change
		// nothing.
		CookieHandler.setDefault(new CookieManager());
		request("savepolicy.do", "optin=1&hcenable=1");
		assertFalse(request("displaypolicy.do", null).contains(OPTIN_TICKED));
	}

	@Test
	public void readOnlyPolicyAndUserWithoutPermission() throws Exception {
		System.setProperty("host.editFlag", "1");
		assertTrue(request("displaypolicy.do", null).contains("if(true == true || true == false)"));

		System.clearProperty("host.editFlag");
		// The user is made once per session from host.permissions, so a new session is needed for
		// the new permission to take effect.
		System.setProperty("host.permissions", "perm:MCDATREP1000.MCDATREP1000.view");
		CookieHandler.setDefault(new CookieManager());
		assertTrue(request("displaypolicy.do", null).contains("if(false == true || false == false)"));
	}

	/**
	 * Setting a form makes the request a POST with that body. A reply with an error status makes
	 * getInputStream throw an IOException, which fails the calling test.
	 */
	private static String request(String path, String form) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(
				"http://127.0.0.1:" + PORT + "/MCDATREP1000/" + path).openConnection();
		if (form != null) {
			connection.setDoOutput(true);
			OutputStream out = connection.getOutputStream();
			out.write(form.getBytes("UTF-8"));
			out.close();
		}
		// The \A delimiter makes the whole body one token; an empty body has no token and gives
		// "".
		Scanner in = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
		return in.hasNext() ? in.next() : "";
	}
}
