/*
 * Unit-tests the policy action against a mocked request, database and policy service, with no host
 * running. Display is expected to throw when the request carries no policy object, and to forward
 * to the options page without setting any request attribute when the policy has no settings. A
 * save whose settings lookup throws must pass that SQLException on, roll back and close the
 * connection, and never commit. JUnit creates a new instance for each test, so every test gets its
 * own action and request mock.
 */
package com.zenrivio.norad.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyBoolean;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.zenrivio.epo.policy.model.PolicyObject;
import com.zenrivio.epo.policy.model.PolicySettings;
import com.zenrivio.epo.policy.services.EPOPolicyServices;
import com.zenrivio.orion.core.db.base.IDatabase;
import com.zenrivio.orion.core.security.OrionUser;
import com.zenrivio.orion.core.servlet.mvc.BaseAction;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collections;

import javax.servlet.http.HttpServletRequest;

import org.junit.Test;

public class DATrepPolicySettingsTest {
	private DATrepPolicySettings action = new DATrepPolicySettings();
	private HttpServletRequest request = mock(HttpServletRequest.class);

	@Test(expected = Exception.class)
	public void displayFailsWithoutPolicyObject() throws Exception {
		// The mock answers null to getAttribute, so the request has no "epoPolicyObject".
		action.displaypolicy(request, null);
	}

	@Test
	public void displayForwardsWithoutAttributesForEmptySettingsList() throws Exception {
		// Edit flag 0 and no settings at all.
		when(request.getAttribute("epoPolicyObject")).thenReturn(
				new PolicyObject(Collections.<PolicySettings>emptyList(), 0));
		assertEquals("/WEB-INF/jsp/displayDATRepOptions.jsp",
				action.displaypolicy(request, null).getPath());
		// anyString and any match every call, so this fails if any attribute is set.
		verify(request, never()).setAttribute(anyString(), any());
	}

	@Test
	public void failedSaveRollsBackAndFails() throws Exception {
		IDatabase database = mock(IDatabase.class);
		Connection conn = mock(Connection.class);
		when(database.getConnection()).thenReturn(conn);
		EPOPolicyServices policyService = mock(EPOPolicyServices.class);
		// The lookup throws after the action has taken a connection, so only the failure path
		// runs.
		when(policyService.getPolicySettingsById(any(Connection.class), any(OrionUser.class),
				anyInt(), anyBoolean())).thenThrow(new SQLException("lost"));
		action.setDatabase(database);
		action.setPolicyObjectService(policyService);
		OrionUser user = new OrionUser("");
		user.setAttribute("psoid", 1);
		BaseAction.setUser(user);
		when(request.getParameter("optin")).thenReturn("1");

		// fail throws an AssertionError, which the SQLException catch does not take, so a save
		// that returns normally fails the test.
		try {
			action.savepolicy(request, null);
			fail("a failed save must not pass as saved");
		} catch (SQLException e) {
			assertEquals("lost", e.getMessage());
		}
		// Each verify without a count checks for exactly one call; the order of rollback and close
		// is not checked.
		verify(conn, never()).commit();
		verify(conn).rollback();
		verify(conn).close();
	}
}
