/*
 * Holds one reservation as shown in a concierge reservation list. It carries ids, names, date and
 * time strings, status text and a set of flags for cancelling, editing and deleting, plus an
 * optional nested detail object and a list of dates. Apart from plain accessors, its only logic is
 * getCancellationMessage, which builds a confirmation question from popupMessage, or from
 * displayMessage when popupMessage is empty. Jackson skips three properties by annotation, so
 * their values come only from field defaults or setter calls.
 */
package com.normevo.greyocc.model.concierge;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

/**
 * Jackson ignores these three properties both when writing and when reading JSON.
 * deleteForEveryOneEnabled therefore keeps its default of true after Jackson builds the object,
 * and cancelReservationText and deleteForMeEnabled stay null and false unless code calls their
 * setters.
 */
@JsonIgnoreProperties({"cancelReservationText","deleteForMeEnabled","deleteForEveryOneEnabled"})
public class ConciergeReservation {
    // Public int codes named for kinds of activity. activityType is a plain int, so nothing here
    // limits it to these six values.
    public static final int ACTIVITY_TYPE_EVENT = 23;
    public static final int ACTIVITY_TYPE_TEE_TIME = 21;
    public static final int ACTIVITY_TYPE_DINING = 32;
    public static final int ACTIVITY_TYPE_SPA = 29;
    public static final int ACTIVITY_TYPE_ACTIVITIES = 210;
    public static final int ACTIVITY_TYPE_NSCONNECT_EVENT = 27;

    private int reservationId;
    private int memberId;
    private int locationId;
    private int activityType;
    private int dependentType;
    private String memberName;
    private String locationName;
    private String activityName;
    private String date;
    private String sectionName;
    private String time;
    private String endTime;
    private String displayMessage;
    private String clubActivityText;
    private String statusText;
    private boolean allowCancelReservation;
    private boolean allowPartialCancelReservation;
    private boolean deleteForMeEnabled;
    // Starts as true, unlike the other flags. Because Jackson ignores this property, the value
    // only changes through setDeleteForEveryOneEnabled.
    private boolean deleteForEveryOneEnabled = true;
    private boolean editableReservation;
    private boolean showCancelReasonPopup;
    private boolean cancelReasonMandatory;
    private String cancelReservationText;
    private boolean ignoreWarning;
    private boolean lotteryRequest;
    private int lotteryId;
    private String displayMessageForHomeScreen;
    private ArrayList<String> reservationDates;
    // Starts empty rather than null, so getCancellationMessage falls back to displayMessage until
    // a non-empty popup text is set.
    private String popupMessage = "";
    private boolean section = false;

    // Has no access modifier, so classes in this package can read and write it directly as well as
    // through the accessors.
    ConciergeReservationObject reservationDetail;

    // No-arg constructor, which Jackson needs on its default creation path. Every field keeps its
    // declared default.
    public ConciergeReservation(){}

    public ConciergeReservation(int reservationId) {
        this.reservationId = reservationId;
    }

    // Sets the lottery flag through its setter rather than by direct assignment.
    public ConciergeReservation(int reservationId, boolean lotteryRequest) {
        this.reservationId = reservationId;
        setLotteryRequest(lotteryRequest);
    }

    // Returns a fixed question prefix followed by popupMessage when it is non-null and non-empty,
    // and by displayMessage otherwise. For example, with popupMessage "" and displayMessage
    // "Dining at 7 PM", the result is "Are you sure, You want to cancel Dining at 7 PM". A null
    // displayMessage is appended by StringBuilder as the text "null".
    public String getCancellationMessage() {
        StringBuilder strCancelMessage = null;
        try {
            strCancelMessage = new StringBuilder();
            strCancelMessage.append("Are you sure, You want to cancel ");
            // An explicit setPopupMessage(null) takes the same fallback path as the default empty
            // string.
            if(popupMessage!=null && !popupMessage.isEmpty())
                strCancelMessage.append(popupMessage);
            else
                strCancelMessage.append(getDisplayMessage());

        } catch (Exception e) {
            e.printStackTrace();
        }
        return strCancelMessage.toString();
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }

    public void setDisplayMessage(String displayMessage) {
        this.displayMessage = displayMessage;
    }

    public String getDisplayMessageForHomeScreen() {
        return displayMessageForHomeScreen;
    }

    public void setDisplayMessageForHomeScreen(String displayMessageForHomeScreen) {
        this.displayMessageForHomeScreen = displayMessageForHomeScreen;
    }

    public String getClubActivityText() {
        return clubActivityText;
    }

    public void setClubActivityText(String clubActivityText) {
        this.clubActivityText = clubActivityText;
    }

    public boolean isEditableReservation() {
        return editableReservation;
    }

    public void setEditableReservation(boolean editableReservation) {
        this.editableReservation = editableReservation;
    }

    public boolean isAllowCancelReservation() {
        return allowCancelReservation;
    }

    public void setAllowCancelReservation(boolean allowCancelReservation) {
        this.allowCancelReservation = allowCancelReservation;
    }

    public int getReservationId() {
        return reservationId;
    }

    public void setReservationId(int reservationId) {
        this.reservationId = reservationId;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public int getLocationId() {
        return locationId;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public int getDependentType() {
        return dependentType;
    }

    public void setDependentType(int dependentType) {
        this.dependentType = dependentType;
    }

    public boolean isSection() {
        return section;
    }

    public void setSection(boolean section) {
        this.section = section;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public boolean isCancelReasonMandatory() {
        return cancelReasonMandatory;
    }

    public void setCancelReasonMandatory(boolean cancelReasonMandatory) {
        this.cancelReasonMandatory = cancelReasonMandatory;
    }

    public String getCancelReservationText() {
        return cancelReservationText;
    }

    public void setCancelReservationText(String cancelReservationText) {
        this.cancelReservationText = cancelReservationText;
    }

    public boolean isIgnoreWarning() {
        return ignoreWarning;
    }

    public void setIgnoreWarning(boolean ignoreWarning) {
        this.ignoreWarning = ignoreWarning;
    }

    public boolean isShowCancelReasonPopup() {
        return showCancelReasonPopup;
    }

    public void setShowCancelReasonPopup(boolean showCancelReasonPopup) {
        this.showCancelReasonPopup = showCancelReasonPopup;
    }

    public boolean isAllowPartialCancelReservation() {
        return allowPartialCancelReservation;
    }

    public void setAllowPartialCancelReservation(boolean allowPartialCancelReservation) {
        this.allowPartialCancelReservation = allowPartialCancelReservation;
    }

    public boolean isDeleteForMeEnabled() {
        return deleteForMeEnabled;
    }

    public void setDeleteForMeEnabled(boolean deleteForMeEnabled) {
        this.deleteForMeEnabled = deleteForMeEnabled;
    }

    public boolean isDeleteForEveryOneEnabled() {
        return deleteForEveryOneEnabled;
    }

    public void setDeleteForEveryOneEnabled(boolean deleteForEveryOneEnabled) {
        this.deleteForEveryOneEnabled = deleteForEveryOneEnabled;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getPopupMessage() {
        return popupMessage;
    }

    public void setPopupMessage(String popupMessage) {
        this.popupMessage = popupMessage;
    }

    public boolean isLotteryRequest() {
        return lotteryRequest;
    }

    public void setLotteryRequest(boolean lotteryRequest) {
        this.lotteryRequest = lotteryRequest;
    }

    public int getLotteryId() {
        return lotteryId;
    }

    public void setLotteryId(int lotteryId) {
        this.lotteryId = lotteryId;
    }

    // Returns the stored list itself rather than a copy, so a caller that changes it also changes
    // this reservation's dates.
    public ArrayList<String> getReservationDates() {
        return reservationDates;
    }

    public void setReservationDates(ArrayList<String> reservationDates) {
        this.reservationDates = reservationDates;
    }

    public ConciergeReservationObject getReservationDetail() {
        return reservationDetail;
    }

    public void setReservationDetail(ConciergeReservationObject reservationDetail) {
        this.reservationDetail = reservationDetail;
    }
}
