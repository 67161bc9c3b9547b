/*
 * Carries a member id and a module id for a request. Both are 0 unless a constructor or setter
 * supplies them.
 */
package com.normevo.greyocc.dao.dining.model;

public class RequestHeader {

	private int moduleId=0;
	private int memberId;
	
	public RequestHeader(){
		memberId=0;
	}
	/**
	 * moduleId keeps the 0 from its field initializer, because only memberId is set here.
	 */
	public RequestHeader(int memberId){
		this.memberId=memberId;	
	}
	
	public RequestHeader(int memberId, int moduleId){
		this.memberId=memberId;
		this.moduleId=moduleId;
	}
	
	public int getModuleId() {
		return moduleId;
	}
	public void setModuleId(int moduleId) {
		this.moduleId = moduleId;
	}
	public int getMemberId() {
		return memberId;
	}
	public void setMemberId(int memberId) {
		this.memberId = memberId;
	}
	
	
	
}
