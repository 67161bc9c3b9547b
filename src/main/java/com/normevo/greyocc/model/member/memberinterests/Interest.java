/*
 * Plain bean for one interest: its id, name, usage and editability flags, and the list of
 * attributes attached to it.
 */
package com.normevo.greyocc.model.member.memberinterests;

import java.util.ArrayList;

/**
 * @Purpose This class contains the object;s member variables for Interest
 */
public class Interest {
	private int interestId;
	/**
	 * Starts as an empty string, so a new interest's name is never null unless a setter passes
	 * null.
	 */
	private String interestName="";
	private boolean beingUsed;	
	private boolean isEditable;
	/**
	 * Null until setAttributes is called, so callers must check before iterating.
	 */
	private ArrayList<InterestAttribute>attributes;
	
	
	public int getInterestId() {
		return interestId;
	}

	public void setInterestId(int interestId) {
		this.interestId = interestId;
	}

	public String getInterestName() {
		return interestName;
	}
	
	public void setInterestName(String interestName) {
		this.interestName = interestName;
	}

	public boolean isBeingUsed() {
		return beingUsed;
	}

	public void setBeingUsed(boolean beingUsed) {
		this.beingUsed = beingUsed;
	}

	public boolean isEditable() {
		return isEditable;
	}

	public void setEditable(boolean isEditable) {
		// Writes the isEditable field, which isEditable() reads back.
		this.isEditable = isEditable;
	}

	public ArrayList<InterestAttribute> getAttributes() {
		return attributes;
	}

	public void setAttributes(ArrayList<InterestAttribute> attributes) {
		this.attributes = attributes;
	}
	
}
