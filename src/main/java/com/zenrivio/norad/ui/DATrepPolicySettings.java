/*
 * Handles the two steps of editing the General optin and hcenable policy flags. displaypolicy
 * fills request attributes for the options page and stores the settings id on the user. savepolicy
 * reads that id back, checks the submitted flags and saves them through the policy service.
 * displaypolicy must run first for the same user, since savepolicy saves nothing without a
 * positive stored id.
 */
package com.zenrivio.norad.ui;

import com.zenrivio.epo.policy.model.PolicyObject;
import com.zenrivio.epo.policy.model.PolicySettings;
import com.zenrivio.epo.policy.services.EPOPolicyServices;
import com.zenrivio.orion.core.db.base.DatabaseUtil;
import com.zenrivio.orion.core.db.base.IDatabase;
import com.zenrivio.orion.core.servlet.ActionResponse;
import com.zenrivio.orion.core.servlet.Response;
import com.zenrivio.orion.core.servlet.mvc.BaseAction;

import java.sql.Connection;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

public class DATrepPolicySettings extends BaseAction {
	private Logger logger = Logger.getLogger(DATrepPolicySettings.class);

	private EPOPolicyServices policyObjectService;
	private IDatabase database;

	/**
	 * Requires the policy object placed on the request under epoPolicyObject and throws if it is
	 * absent. Only the first entry of its settings list is used; with an empty list no attributes
	 * are set, but the page is still forwarded.
	 */
	public Response displaypolicy(HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		logger.debug("inside display policy");
		// get the JSR modal policy object from request
		PolicyObject policyObject = (PolicyObject) request
				.getAttribute("epoPolicyObject");

		if (policyObject == null) {
			throw new Exception("Failed to get policy object from request");
		}

		Collection policySettingsList = policyObject.getPolicySettingsList();
		if (policySettingsList.size() > 0) {
			PolicySettings policySettings = (PolicySettings) policySettingsList
					.iterator().next();
			request.setAttribute("pso", policySettings);
			// Kept on the user rather than the request so the later savepolicy call can find the
			// same settings object.
			this.getUser().setAttribute("psoid", policySettings.getId());
			// Only the exact string 1 counts as on; a missing setting or any other value gives
			// false.
			if ("1".equals(policySettings.getSetting("General", "optin"))) {
				request.setAttribute("optin", true);
			} else {
				request.setAttribute("optin", false);
			}
			if ("1".equals(policySettings.getSetting("General", "hcenable"))) {
				request.setAttribute("hcenable", true);
			} else {
				request.setAttribute("hcenable", false);
			}
			if (this.getUser().isAllowed("perm:MCDATREP1000.MCDATREP1000.admin") == true) {
				request.setAttribute("userAllowed",true);
			} else {
				request.setAttribute("userAllowed",false);
			}
			// An edit flag of 1 marks the page read-only; the page disables both checkboxes when
			// readonly is true or userAllowed is false.
			if (policyObject.getEditFlag() == 1) {
				request.setAttribute("readonly",true);
			} else {
				request.setAttribute("readonly",false);
			}
		}
		logger.debug("Forwarding the request to displayDATRepOptions.jsp");
		return ActionResponse.forward("/MCDATREP1000",
				"/WEB-INF/jsp/displayDATRepOptions.jsp");
	}

	public Response savepolicy(HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		// Getting the id of the policy settings object
		Integer optionsIdObj = (Integer) this.getUser()
				.getAttribute("psoid");
		int optionsId = 0;
		if (optionsIdObj != null) {
			optionsId = optionsIdObj.intValue();
		}
		// Checking for the presence of the policy settings object
		if (optionsId > 0) {

			String optin = request.getParameter("optin");
			String hcenable = request.getParameter("hcenable");

			logger.debug("optinVal" + optin);
			logger.debug("hcenableVal" + hcenable);

			// when the check box is disabled, the submitted
			// value is null
			// so we set a 0
			if (optin == null) {
				optin = "0";
			}

			if (hcenable ==  null) {
				hcenable = "0";
			}
			// Only 0 or 1 is accepted for each flag; anything else returns at once without
			// touching the stored settings.
			if((!optin.equalsIgnoreCase("0")) && (!optin.equalsIgnoreCase("1"))) {
				logger.debug("Invalid value for optin.Hence persisting values");
				return ActionResponse.none();	
			}
			if((!hcenable.equalsIgnoreCase("0")) && (!hcenable.equalsIgnoreCase("1"))){
				logger.debug("Invalid value for hcenable.Hence persisting values");
				return ActionResponse.none();	
			}
			// hcenable depends on optin: with optin 0, a submitted hcenable of 1 is still saved as
			// 0, matching the page, which unchecks and disables that box.
			if(optin.equalsIgnoreCase("0")) {
				logger.debug("optin is disabled.Hence disabling hcenable");
				hcenable = "0";
			}
			Connection conn = null;
			
			try {
				// Load, change and save share one connection so the commit below covers the whole
				// update.
				conn = this.database.getConnection();
				PolicySettings policySettings = this.policyObjectService
				.getPolicySettingsById(conn, this.getUser(),
						optionsId, false);
				//Call out to the policy object service to save the data to our JSR object
				policySettings.addSetting("General", "optin", optin);
				policySettings.addSetting("General", "hcenable", hcenable);
				this.policyObjectService.savePolicySettings(
						conn, this.getUser(), policySettings, true);
				// Commit after saving with this connection
				conn.commit();
				
			} catch (Exception e) {
				// A failed load, save or commit is rolled back and passed on, so the caller sees the
				// failure.
				logger.error("Failed to save the policy settings", e);
				if (conn != null) {
					conn.rollback();
				}
				throw e;
			} finally {
				DatabaseUtil.close(conn);
			}

		}

		// Also reached when no settings id was stored, in which case nothing is saved.
		return ActionResponse.none();
	}

	public void setPolicyObjectService(EPOPolicyServices policyObjectService) {
		this.policyObjectService = policyObjectService;
	}

	/**
	 * @return the database
	 */
	public IDatabase getDatabase() {
		return database;
	}

	/**
	 * @param db
	 *            the database to set
	 */
	public void setDatabase(IDatabase db) {
		this.database = db;
	}

}
