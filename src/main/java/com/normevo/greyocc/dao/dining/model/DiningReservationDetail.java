/*
 * Carries one person's part of a dining reservation: contact data, member id, party share and
 * flags. memberDetail() converts it into a Member. Jackson skips the five listed properties in
 * both directions, so code must fill those fields directly. Only memberDetail() shows them being
 * used.
 */
package com.normevo.greyocc.dao.dining.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.normevo.greyocc.coredata.Member;
import com.normevo.greyocc.model.image.ImageInfoNS;

/**
 * Jackson neither reads nor writes these five properties. A firstName, lastName or memberImgUrl
 * present in incoming JSON stays null here unless code sets it.
 */
@JsonIgnoreProperties(value={"validEmail", "index","firstName","lastName","memberImgUrl"})
public class DiningReservationDetail {
	private String email;
	private String phoneNumber;
	private int memberId;
	private String name;
	private int reservationDetailId;
	private boolean reservationOwner;
	private boolean sendEmailNotification=false;
	// Starts at -1 rather than 0. Because it is in the ignore list, only setIndex changes it,
	// never JSON.
	private int index=-1;
	// Defaults to a share of one seat, so a detail built without setting it counts as a single
	// guest.
	private int individualPartySize=1;
	private boolean validEmail =false;
	private ImageInfoNS pictureImage;
	private String firstName;
	private String lastName;
	private String memberImgUrl;
	private boolean deleteAble=true;

	// Builds a fresh Member from this detail's fields. Both the display name and the online name
	// are formatted as "last, first": lastName Smith and firstName Ann give "Smith, Ann". A null
	// name part shows as the text "null" in that place. The name, reservation owner, email
	// notification, index, party size and validEmail fields are not copied.
	public Member memberDetail(){
		Member m=new Member();
		m.setMemberId(getMemberId());
		m.setFirstName(getFirstName());
		m.setLastName(getLastName());

		m.setPhone(getPhoneNumber());
		m.setEmail(getEmail());
		m.setOnlinePictureImageURL(getMemberImgUrl());

		m.setDisplayName(getLastName()+", "+getFirstName());
		m.setOnlineName(getLastName()+", "+getFirstName());
		m.setPictureImage(getPictureImage());
		m.setDeleteAble(isDeleteAble());
		return m;

	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getPhoneNumber() {
		return phoneNumber;
	}
	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
	public int getMemberId() {
		return memberId;
	}
	public void setMemberId(int memberId) {
		this.memberId = memberId;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getReservationDetailId() {
		return reservationDetailId;
	}
	public void setReservationDetailId(int reservationDetailId) {
		this.reservationDetailId = reservationDetailId;
	}
	public boolean isReservationOwner() {
		return reservationOwner;
	}
	public void setReservationOwner(boolean reservationOwner) {
		this.reservationOwner = reservationOwner;
	}
	public boolean isSendEmailNotification() {
		return sendEmailNotification;
	}
	public void setSendEmailNotification(boolean sendEmailNotification) {
		this.sendEmailNotification = sendEmailNotification;
	}
	public boolean isValidEmail() {
		return validEmail;
	}
	public void setValidEmail(boolean validEmail) {
		this.validEmail = validEmail;
	}
	public int getIndex() {
		return index;
	}
	public void setIndex(int index) {
		this.index = index;
	}
	public String getFirstName() {
		return firstName;
	}
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}
	public String getLastName() {
		return lastName;
	}
	public void setLastName(String lastName) {
		this.lastName = lastName;
	}
	public String getMemberImgUrl() {
		return memberImgUrl;
	}
	public void setMemberImgUrl(String memberImgUrl) {
		this.memberImgUrl = memberImgUrl;
	}
	public int getIndividualPartySize() {
		return individualPartySize;
	}
	public void setIndividualPartySize(int individualPartySize) {
		this.individualPartySize = individualPartySize;
	}
	public ImageInfoNS getPictureImage() {
		return pictureImage;
	}
	public void setPictureImage(ImageInfoNS pictureImage) {
		this.pictureImage = pictureImage;
	}
	public boolean isDeleteAble() {
		return deleteAble;
	}
	public void setDeleteAble(boolean deleteAble) {
		this.deleteAble = deleteAble;
	}

}
