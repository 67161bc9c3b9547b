/*
 * Wraps one RequestHeader in a field with a getter and setter, and stores or checks nothing else.
 */
package com.normevo.greyocc.dao.dining.model;

public class BaseRequestHeader {
	
	RequestHeader requestHeader;

	public RequestHeader getRequestHeader() {
		return requestHeader;
	}

	public void setRequestHeader(RequestHeader requestHeader) {
		this.requestHeader = requestHeader;
	}
}
