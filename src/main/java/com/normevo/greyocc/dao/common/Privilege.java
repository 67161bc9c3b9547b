/*
 * Plain mutable holder that pairs a privilege id with its value; both fields start at zero until
 * the setters assign them.
 */
package com.normevo.greyocc.dao.common;

public class Privilege {
	private int privilegeId=0;
	private int privilegeValue=0;

	public int getPrivilegeId() {
		return privilegeId;
	}

	public void setPrivilegeId(int privilegeId) {
		this.privilegeId = privilegeId;
	}

	public int getPrivilegeValue() {
		return privilegeValue;
	}

	public void setPrivilegeValue(int privilegeValue) {
		this.privilegeValue = privilegeValue;
	}
}
