/*
 * Names what is being shared, by reference id and reference type, and which member acts. The buddy
 * manager and network calls pass it as the argument of event sharing requests.
 */
package com.normevo.greyocc.dao.buddy;

public class Socializable {
	/**
	 * The initial values 1, 1 and 0 are overwritten by the only constructor, so they never remain
	 * on a built object.
	 */
	private int referenceId=1;
	private int referenceType=1;
	private int memberId=0;
	
	public Socializable(int referenceId, int referenceType, int memberId) {
		super();
		this.referenceId = referenceId;
		this.referenceType = referenceType;
		this.memberId = memberId;
	}
	public int getReferenceId() {
		return referenceId;
	}
	public void setReferenceId(int referenceId) {
		this.referenceId = referenceId;
	}
	public int getReferenceType() {
		return referenceType;
	}
	public void setReferenceType(int referenceType) {
		this.referenceType = referenceType;
	}
	public int getMemberId() {
		return memberId;
	}
	public void setMemberId(int memberId) {
		this.memberId = memberId;
	}
}
