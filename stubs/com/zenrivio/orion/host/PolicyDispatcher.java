// Stand-in for the host: its dispatcher. For each *.do request it hands the extension's action
// the session's user and the policy object, calls the action method that the path names, and
// shows a forward inside the host's policy page.
package com.zenrivio.orion.host;

import com.zenrivio.epo.policy.model.PolicyObject;
import com.zenrivio.epo.policy.model.PolicySettings;
import com.zenrivio.epo.policy.services.EPOPolicyServices;
import com.zenrivio.orion.core.db.base.DatabaseUtil;
import com.zenrivio.orion.core.db.base.IDatabase;
import com.zenrivio.orion.core.security.OrionUser;
import com.zenrivio.orion.core.servlet.Response;
import com.zenrivio.orion.core.servlet.mvc.BaseAction;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collections;
import java.util.Scanner;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class PolicyDispatcher extends HttpServlet {
	static final int SETTINGS_ID = 1;
	static final String ADMIN_PERMISSION = "perm:MCDATREP1000.MCDATREP1000.admin";
	private String script;

	public void init() {
		InputStream in = PolicyDispatcher.class.getResourceAsStream("orion.js");
		script = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
	}

	protected void service(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		ServletContext application = getServletContext();
		OrionUser user = (OrionUser) request.getSession().getAttribute("orion.user");
		if (user == null) {
			user = new OrionUser(System.getProperty("host.permissions", ADMIN_PERMISSION));
			request.getSession().setAttribute("orion.user", user);
		}
		Object action = application.getAttribute(BaseAction.class.getName());
		String path = request.getServletPath();
		Response result;
		BaseAction.setUser(user);
		try {
			request.setAttribute("epoPolicyObject", loadPolicy(user));
			Method method = action.getClass().getMethod(path.substring(1, path.length() - 3),
					HttpServletRequest.class, HttpServletResponse.class);
			result = (Response) method.invoke(action, request, response);
		} catch (NoSuchMethodException e) {
			response.sendError(HttpServletResponse.SC_NOT_FOUND, path);
			return;
		} catch (InvocationTargetException e) {
			throw new ServletException(e.getCause());
		} catch (Exception e) {
			throw new ServletException(e);
		} finally {
			BaseAction.setUser(null);
		}
		if (result.getContext() == null) {
			return;
		}
		response.setContentType("text/html;charset=UTF-8");
		PrintWriter out = response.getWriter();
		out.write("<!DOCTYPE html>\n<html><head><title>Policy</title><script>" + script
				+ "</script></head>\n<body><form id=\"epoPolicyForm\" onsubmit=\"return false\">\n");
		application.getContext(result.getContext()).getRequestDispatcher(result.getPath())
				.include(request, response);
		out.write("\n</form>\n<button type=\"button\" id=\"epoApplyButton\" "
				+ "onclick=\"epoApplyPolicySettings()\">Save</button>\n<button type=\"button\" "
				+ "onclick=\"epoCancelPolicySettings()\">Cancel</button>\n</body></html>\n");
	}

	/** The policy: its settings through the policy service, its edit flag from host.editFlag. */
	private PolicyObject loadPolicy(OrionUser user) throws SQLException {
		ServletContext application = getServletContext();
		IDatabase database = (IDatabase) application.getAttribute(IDatabase.class.getName());
		EPOPolicyServices policyService = (EPOPolicyServices) application.getAttribute(
				EPOPolicyServices.class.getName());
		Connection conn = database.getConnection();
		try {
			PolicySettings settings = policyService.getPolicySettingsById(conn, user, SETTINGS_ID, false);
			return new PolicyObject(Collections.singletonList(settings),
					Integer.getInteger("host.editFlag", 0));
		} finally {
			DatabaseUtil.close(conn);
		}
	}
}
