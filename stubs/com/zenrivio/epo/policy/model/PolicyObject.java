// Stand-in for the host's API: the policy that a policy page edits.
package com.zenrivio.epo.policy.model;

import java.util.Collection;

public class PolicyObject {
	private final Collection<PolicySettings> policySettingsList;
	private final int editFlag;

	/** editFlag: 1 when the policy may not be changed. */
	public PolicyObject(Collection<PolicySettings> policySettingsList, int editFlag) {
		this.policySettingsList = policySettingsList;
		this.editFlag = editFlag;
	}

	public Collection<PolicySettings> getPolicySettingsList() {
		return policySettingsList;
	}

	public int getEditFlag() {
		return editFlag;
	}
}
