// Stand-in for the host: its start. It makes the policy database, hands the extension's action
// its database and policy service, and serves the extension on embedded Tomcat 6.
package com.zenrivio.orion.host;

import com.zenrivio.epo.policy.services.EPOPolicyServices;
import com.zenrivio.norad.ui.DATrepPolicySettings;
import com.zenrivio.orion.core.db.base.DatabaseUtil;
import com.zenrivio.orion.core.db.base.IDatabase;
import com.zenrivio.orion.core.servlet.mvc.BaseAction;
import com.zenrivio.orion.core.util.resource.Resource;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

import javax.servlet.ServletContext;
import javax.servlet.jsp.JspFactory;

import org.apache.catalina.Context;
import org.apache.catalina.Engine;
import org.apache.catalina.Host;
import org.apache.catalina.Wrapper;
import org.apache.catalina.startup.Embedded;
import org.apache.jasper.runtime.JspFactoryImpl;
import org.apache.log4j.Logger;

public class HostMain {
	public static final String BUNDLE = "com.zenrivio.norad.ui.Resources";
	private static Logger logger = Logger.getLogger(HostMain.class);

	public static void main(String[] args) throws Exception {
		start(Integer.getInteger("host.port", 8080));
		Thread.currentThread().join();
	}

	/** Starts the host on 127.0.0.1 at port; the JDBC URL comes from the setting host.jdbcUrl. */
	public static void start(int port) throws Exception {
		final String jdbcUrl = System.getProperty("host.jdbcUrl",
				"jdbc:h2:mem:policies;DB_CLOSE_DELAY=-1");
		IDatabase database = new IDatabase() {
			public Connection getConnection() throws SQLException {
				Connection conn = DriverManager.getConnection(jdbcUrl);
				conn.setAutoCommit(false);
				return conn;
			}
		};
		Connection conn = database.getConnection();
		try {
			Statement statement = conn.createStatement();
			statement.execute("CREATE TABLE IF NOT EXISTS EPOPolicySettings (Id INT PRIMARY KEY)");
			statement.execute("CREATE TABLE IF NOT EXISTS EPOPolicySettingValues ("
					+ "SettingsId INT REFERENCES EPOPolicySettings (Id), SectionName VARCHAR(64), "
					+ "SettingName VARCHAR(64), SettingValue VARCHAR(255), "
					+ "PRIMARY KEY (SettingsId, SectionName, SettingName))");
			PreparedStatement policy = conn.prepareStatement(
					"MERGE INTO EPOPolicySettings (Id) VALUES (?)");
			policy.setInt(1, PolicyDispatcher.SETTINGS_ID);
			policy.executeUpdate();
			conn.commit();
		} finally {
			DatabaseUtil.close(conn);
		}
		EPOPolicyServices policyService = new EPOPolicyServices();
		DATrepPolicySettings action = new DATrepPolicySettings();
		action.setDatabase(database);
		action.setPolicyObjectService(policyService);

		File base = Files.createTempDirectory("host").toFile();
		Embedded tomcat = new Embedded();
		tomcat.setCatalinaHome(base.getPath());
		Engine engine = tomcat.createEngine();
		engine.setDefaultHost("localhost");
		Host host = tomcat.createHost("localhost", base.getPath());
		engine.addChild(host);
		Context context = tomcat.createContext("/MCDATREP1000", base.getPath());
		context.setLoader(tomcat.createLoader(HostMain.class.getClassLoader()));
		host.addChild(context);
		addServlet(context, "dispatcher", PolicyDispatcher.class.getName(), "*.do");
		addServlet(context, "displayDATRepOptions",
				"org.apache.jsp.WEB_002dINF.jsp.displayDATRepOptions_jsp",
				"/WEB-INF/jsp/displayDATRepOptions.jsp");
		tomcat.addEngine(engine);
		tomcat.addConnector(tomcat.createConnector("127.0.0.1", port, false));
		JspFactory.setDefaultFactory(new JspFactoryImpl());
		tomcat.start();

		ServletContext application = context.getServletContext();
		application.setAttribute(IDatabase.class.getName(), database);
		application.setAttribute(EPOPolicyServices.class.getName(), policyService);
		application.setAttribute(BaseAction.class.getName(), action);
		application.setAttribute(Resource.class.getName(), new Resource(BUNDLE));
		logger.info("Serving http://127.0.0.1:" + port + "/MCDATREP1000/displaypolicy.do");
	}

	private static void addServlet(Context context, String name, String className, String pattern) {
		Wrapper wrapper = context.createWrapper();
		wrapper.setName(name);
		wrapper.setServletClass(className);
		context.addChild(wrapper);
		context.addServletMapping(pattern, name);
	}
}
