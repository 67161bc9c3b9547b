/*
 * Represents one person attending an event, whether member, guest or child, with name, ids,
 * status, comments, picture data, question answers and chosen sale items. Two methods compute
 * values instead of returning fields. getDisplayStatus turns guestStatus into a label, and
 * priceFromSalesItems totals the selected sale items after discounts. getDisplayName builds "last,
 * first" from the name fields. Boolean flags use getIs/setIs accessor pairs, and the image flag
 * carries a Gson name override.
 */
package com.normevo.greyocc.model.event;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.gson.annotations.SerializedName;
import com.normevo.greyocc.dao.Constants;
import com.normevo.greyocc.model.QuestionAnswer;
import com.normevo.greyocc.model.image.ImageInfoNS;

import java.util.ArrayList;

/**
 * Jackson skips these five properties both when reading and when writing. The computed display
 * status and display name, the attendee id and the list index are therefore never sent or filled
 * from JSON by Jackson.
 */
@JsonIgnoreProperties({"displayStatus","indexAdded","attendeeId","memberNumber","displayName"})
public class EventAttendee {

    // Starts at 0, while memberTypeId starts at null, so the two ids signal "not set" differently.
    private Integer memberId=0;
    private Integer reservationDetailId;
    private String firstName;
    private String lastName;
    private String displayName;
    private Integer memberTypeId=null;
    private boolean isGuest=false;
    private boolean isChild=false;
    private boolean isBillMember=false;
    private boolean isSystemMember=false;
    private String guestStatus;
    private String comments;
    private ArrayList<EventSaleItem> eventSaleItems=null;
    private String pictureURL;
    // -1 marks an attendee that has not yet been given a position in a list.
    private int indexAdded=-1;
    private ArrayList<QuestionAnswer> questionAnswersList;

    public Integer getAttendeeId() {
        return attendeeId;
    }

    public void setAttendeeId(Integer attendeeId) {
        this.attendeeId = attendeeId;
    }

    private Integer attendeeId;

    public Integer getMemberId() {
		return memberId;
    }
	
    public void setMemberId(Integer memberId) {
        this.memberId = memberId;
    }

    public Integer getMemberTypeId() {
    	return memberTypeId;
    }
    
    public void setMemberTypeId(Integer memberTypeId) {
    	this.memberTypeId = memberTypeId;
    }
    
    public Integer getReservationDetailId() {
        return reservationDetailId;
    }

    public void setReservationDetailId(Integer reservationDetailId) {
        this.reservationDetailId = reservationDetailId;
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

    // The getIs/setIs pairs give the bean property name "isGuest". A plain isGuest() getter would
    // have produced "guest" instead.
    public boolean getIsGuest() {
        return isGuest;
    }

    public void setIsGuest(boolean isGuest) {
		this.isGuest = isGuest;
    }

	public boolean getIsChild() {
		return isChild;
	}

	public void setIsChild(boolean isChild) {
		this.isChild = isChild;
	}

    public boolean getIsBillMember() {
        return isBillMember;
    }

    public void setIsBillMember(boolean isBillMember) {
        this.isBillMember = isBillMember;
    }

    public boolean getIsSystemMember() {
        return isSystemMember;
    }

    public void setIsSystemMember(boolean isSystemMember) {
        this.isSystemMember = isSystemMember;
    }

    public String getGuestStatus() {
        return guestStatus;
    }

    public void setGuestStatus(String guestStatus) {
        this.guestStatus = guestStatus;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getPictureURL() {
        return pictureURL;
    }

    public void setPictureURL(String pictureURL) {
        this.pictureURL = pictureURL;
    }

    public ArrayList<EventSaleItem> getEventSaleItems() {
        return eventSaleItems;
    }

    public void setEventSaleItems(ArrayList<EventSaleItem> eventSaleItems) {
        this.eventSaleItems = eventSaleItems;
    }

    // Compares guestStatus to five Constants values, ignoring case, and returns the label for the
    // first match. A null guestStatus, or one that matches none of them, returns an empty string.
    public String getDisplayStatus() {
        String strStatus="";
        if(this.guestStatus!=null) {
            if (this.guestStatus.equalsIgnoreCase(Constants.GUEST_STATUS_UNCHECKED))
                strStatus = "Reserved";
            else if (this.guestStatus.equalsIgnoreCase(Constants.GUEST_STATUS_WAITING))
                strStatus = "Waiting";
            else if (this.guestStatus.equalsIgnoreCase(Constants.GUEST_STATUS_CHECKED_IN))
                strStatus = "Checked In";
            else if (this.guestStatus.equalsIgnoreCase(Constants.GUEST_STATUS_CANCELLED))
                strStatus = "Cancelled";
            else if (this.guestStatus.equalsIgnoreCase(Constants.GUEST_STATUS_NOSHOW))
                strStatus = "No Show";
        }
        return strStatus;
    }

    // Adds up only selected items that have a non-null price, after subtracting any non-null
    // discount. Head-count items count once, and other items are multiplied by their quantity. For
    // example, price 20, discount 5 and quantity 3 give 45, or 15 if the item is a head-count
    // item. A null list returns 0.
    public double priceFromSalesItems(){
        double selecteditemsprice=0;
        if(eventSaleItems!=null){
            for(EventSaleItem eventSaleItem: eventSaleItems){
                if(eventSaleItem.isSelected() && eventSaleItem.getPrice()!=null){
                    double priceoftheitem = eventSaleItem.getPrice();
                    if(eventSaleItem.getDiscount()!=null){
                        priceoftheitem = priceoftheitem-eventSaleItem.getDiscount();
                    }
                    if(eventSaleItem.getIsHeadCountItem()){
                        selecteditemsprice = selecteditemsprice+priceoftheitem;
                    } else {
                        selecteditemsprice = selecteditemsprice+eventSaleItem.getQuantity()*priceoftheitem;
                    }
                }
            }
        }
        return selecteditemsprice;
    }

    public int getIndexAdded() {
        return indexAdded;
    }

    public void setIndexAdded(int indexAdded) {
        this.indexAdded = indexAdded;
    }

    public ArrayList<QuestionAnswer> getQuestionAnswersList() {
        return questionAnswersList;
    }

    public void setQuestionAnswersList(ArrayList<QuestionAnswer> questionAnswersList) {
        this.questionAnswersList = questionAnswersList;
    }

    // Built from the name fields on each call rather than read from the displayName field. A null
    // first name becomes empty, so lastName "Smith" gives "Smith, ".
    public String getDisplayName() {
        return getLastName()+", "+(getFirstName()==null?"":getFirstName());
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    private ImageInfoNS pictureImage;

    // Gson reads and writes this field under the JSON name "isImagePresent" instead of
    // "imagePresent".
    @SerializedName("isImagePresent")
    private boolean imagePresent;

    private boolean validatedAttendee;

    public ImageInfoNS getPictureImage() {
        return pictureImage;
    }

    public void setPictureImage(ImageInfoNS pictureImage) {
        this.pictureImage = pictureImage;
    }

    public boolean getIsImagePresent() {
        return imagePresent;
    }

    public void setImagePresent(boolean imagePresent) {
        this.imagePresent = imagePresent;
    }

    public boolean isValidatedAttendee() {
        return validatedAttendee;
    }

    public void setValidatedAttendee(boolean validatedAttendee) {
        this.validatedAttendee = validatedAttendee;
    }
}
