/*
 * Describes a buddy group: its ids, creator, reference, mute status, image, display name and
 * participant list. convertToDisplayable builds a BuddyGroupsInfo view for display. The Jackson
 * annotation tells the mapper to ignore the two listed names when reading or writing JSON, so they
 * are never treated as data properties.
 */
package com.normevo.greyocc.dao.buddy;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.normevo.greyocc.coredata.MemberBuddy;
import com.normevo.greyocc.model.image.ImageInfoNS;

import java.util.ArrayList;

@JsonIgnoreProperties({"convertToDisplayable","BuddyGroupsInfo"})
public class BuddyGroup implements IBuddyGroup
{
	private int groupId;
	private int creatorId;
	private int referenceId;
	private int referenceType;
	// The creation date is kept as the raw string received, with no parsing.
	private String createdDate;
	private int muteStatus;
	private ImageInfoNS image;
    // The encoded image is stored separately from image and is not copied by convertToDisplayable.
    private String imageBase64;	
    
	public int getGroupId() {
		return groupId;
	}
	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}
	public int getCreatorId() {
		return creatorId;
	}
	public void setCreatorId(int creatorId) {
		this.creatorId = creatorId;
	}
	public String getCreatedDate() {
		return createdDate;
	}
	public void setCreatedDate(String createdDate) {
		this.createdDate = createdDate;
	}
	public String getDisplayName() {
		return displayName;
	}
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	public ImageInfoNS getImage() {
		return image;
	}
	public void setImage(ImageInfoNS image) {
		this.image = image;
	}
	// An ordinary field declared between accessors; convertToDisplayable uses it as the info's
	// name.
	private String displayName;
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
	
	public ArrayList<MemberBuddy> getParticipants() {
		return participants;
	}
	public void setParticipants(ArrayList<MemberBuddy> participants) {
		this.participants = participants;
	}
	// Participants stay null until they are set or decoded, and the display conversion does not
	// carry them over.
	private ArrayList<MemberBuddy> participants;
	// Copies image, display name, mute status, reference id and reference type into a new
	// BuddyGroupsInfo. Group id, creator, creation date, participants and the encoded image are
	// left out.
	@Override
	public BuddyGroupsInfo convertToDisplayable() {
		BuddyGroupsInfo info=new BuddyGroupsInfo();
		info.setImage(this.getImage());
		info.setName(this.getDisplayName());
		info.setMuteStatus(this.getMuteStatus());
		info.setReferenceId(this.getReferenceId());
		info.setReferenceType(this.getReferenceType());
		return info;
	}
	public int getMuteStatus() {
		return muteStatus;
	}
	public void setMuteStatus(int muteStatus) {
		this.muteStatus = muteStatus;
	}
	public String getImageBase64() {
		return imageBase64;
	}
	public void setImageBase64(String imageBase64) {
		this.imageBase64 = imageBase64;
	}

}
