/*
 * Holds per-event display and reservation settings, with built-in default values and UI label
 * texts, plus a static map from Integer keys to instances that is shared by the whole process.
 * Instances are plain bean objects: each field has a getter and setter, and nothing here checks or
 * links fields. When an instance is built with the no-argument constructor, any field a caller
 * never sets keeps the default written at its declaration. The static map is separate from the
 * instances: no method here reads or fills it.
 */
package com.normevo.greyocc.dao.events;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class EventProperties implements Serializable {

    /**
     * The map is static, so it is shared by every caller in the process, and it is excluded from
     * Java serialisation of instances. It is a plain HashMap, so concurrent writers are not
     * synchronised.
     */
    public static HashMap<Integer,EventProperties> eventPropertiesDic=new HashMap<Integer,EventProperties>();
    /**
     * A primitive boolean, so it defaults to false and can never be null.
     */
    private boolean allowChildren;
    /**
     * This field has no initializer, so it stays null until set. Callers that iterate over it must
     * handle null.
     */
    private ArrayList<Integer> childrenMemberTypeIds;
    /**
     * These Integer flags default to 1 or 0. Fields declared as Integer without an initializer
     * default to null, so unboxing them to int throws NullPointerException.
     */
    private Integer showItemsColumn=1;
    /**
     * No default is given, so the value is null unless it is set.
     */
    private Integer allowSpouceToMakeDependentReservations;
    private Integer showAdultChildColumnOnPortalScreen=1;
    private Integer allowMemberToCreateReservationFor;
    private Integer showCommentsBoxOnPortal=1;
    private Integer allowChangeTimingsInExistingReservation;
    private Integer autoPopulateMemberOnNewReservation=1;
    private boolean allowPartialWaitingReservations=false;
    private Integer doCloseEventPopupOnSaveAnotherReservation=0;
    private Integer showAvailabiltyCountOfSeating=1;
    private Integer showAlertOnExistingReservation=1;
    /**
     * The boolean flags here default to false and cannot be null, unlike the Integer flags above
     * them.
     */
    private boolean isCommentFieldMandatory=false;
    /**
     * The label fields hold fixed default display texts. Any setter call, including one with null,
     * replaces the default outright.
     */
    private String reservationListLabel="Reservation List";
    private String waiverStatementLabel="Waiver & Consent to Treat Statement";
    private String noRegistrationRequiredForEventLabel="No Registration is required for this Event";
    private String availableCountLabel="Available";
    private String existingReservationLabel="You already have a reservation for this Event.";
    private String waiverAgreeLabel="I agree with ";
    private String waiverErrorLabel="Agree on waiver Statement is compulsory";
    private String reservationSuccessLabel="Event Reservation added successfully.";
    private String commentsCompulsoryMessageLabel="Please enter Comments to make reservation.";

    /**
     * The live static map is returned, not a copy. Changes made through it are seen by every other
     * user of the map.
     */
    public static HashMap<Integer, EventProperties> getEventPropertiesDic() {
        return eventPropertiesDic;
    }

    /**
     * This replaces the shared map reference for every caller. Code that kept the old map from the
     * getter goes on seeing the old contents.
     */
    public static void setEventPropertiesDic(HashMap<Integer, EventProperties> eventPropertiesDic) {
        EventProperties.eventPropertiesDic = eventPropertiesDic;
    }

    public boolean isAllowChildren() {
        return allowChildren;
    }

    public void setAllowChildren(boolean allowChildren) {
        this.allowChildren = allowChildren;
    }

    public ArrayList<Integer> getChildrenMemberTypeIds() {
        return childrenMemberTypeIds;
    }

    public void setChildrenMemberTypeIds(ArrayList<Integer> childrenMemberTypeIds) {
        this.childrenMemberTypeIds = childrenMemberTypeIds;
    }

    public Integer getShowItemsColumn() {
        return showItemsColumn;
    }

    public void setShowItemsColumn(Integer showItemsColumn) {
        this.showItemsColumn = showItemsColumn;
    }

    public Integer getAllowSpouceToMakeDependentReservations() {
        return allowSpouceToMakeDependentReservations;
    }

    public void setAllowSpouceToMakeDependentReservations(Integer allowSpouceToMakeDependentReservations) {
        this.allowSpouceToMakeDependentReservations = allowSpouceToMakeDependentReservations;
    }

    public Integer getShowAdultChildColumnOnPortalScreen() {
        return showAdultChildColumnOnPortalScreen;
    }

    public void setShowAdultChildColumnOnPortalScreen(Integer showAdultChildColumnOnPortalScreen) {
        this.showAdultChildColumnOnPortalScreen = showAdultChildColumnOnPortalScreen;
    }

    public Integer getAutoPopulateMemberOnNewReservation() {
        return autoPopulateMemberOnNewReservation;
    }

    public void setAutoPopulateMemberOnNewReservation(Integer autoPopulateMemberOnNewReservation) {
        this.autoPopulateMemberOnNewReservation = autoPopulateMemberOnNewReservation;
    }

    public Integer getDoCloseEventPopupOnSaveAnotherReservation() {
        return doCloseEventPopupOnSaveAnotherReservation;
    }

    public void setDoCloseEventPopupOnSaveAnotherReservation(Integer doCloseEventPopupOnSaveAnotherReservation) {
        this.doCloseEventPopupOnSaveAnotherReservation = doCloseEventPopupOnSaveAnotherReservation;
    }

    public Integer getShowAvailabiltyCountOfSeating() {
        return showAvailabiltyCountOfSeating;
    }

    public void setShowAvailabiltyCountOfSeating(Integer showAvailabiltyCountOfSeating) {
        this.showAvailabiltyCountOfSeating = showAvailabiltyCountOfSeating;
    }

    public Integer getShowAlertOnExistingReservation() {
        return showAlertOnExistingReservation;
    }

    public void setShowAlertOnExistingReservation(Integer showAlertOnExistingReservation) {
        this.showAlertOnExistingReservation = showAlertOnExistingReservation;
    }

    public Integer getShowCommentsBoxOnPortal() {
        return showCommentsBoxOnPortal;
    }

    public void setShowCommentsBoxOnPortal(Integer showCommentsBoxOnPortal) {
        this.showCommentsBoxOnPortal = showCommentsBoxOnPortal;
    }

    public boolean isCommentFieldMandatory() {
        return isCommentFieldMandatory;
    }

    /**
     * The setter drops the "is" prefix while the field keeps it. Any code that matches setters to
     * fields by name sees different names for this pair.
     */
    public void setCommentFieldMandatory(boolean commentFieldMandatory) {
        isCommentFieldMandatory = commentFieldMandatory;
    }

    public String getReservationListLabel() {
        return reservationListLabel;
    }

    public void setReservationListLabel(String reservationListLabel) {
        this.reservationListLabel = reservationListLabel;
    }

    public String getWaiverStatementLabel() {
        return waiverStatementLabel;
    }

    public void setWaiverStatementLabel(String waiverStatementLabel) {
        this.waiverStatementLabel = waiverStatementLabel;
    }

    public String getNoRegistrationRequiredForEventLabel() {
        return noRegistrationRequiredForEventLabel;
    }

    public void setNoRegistrationRequiredForEventLabel(String noRegistrationRequiredForEventLabel) {
        this.noRegistrationRequiredForEventLabel = noRegistrationRequiredForEventLabel;
    }

    public String getAvailableCountLabel() {
        return availableCountLabel;
    }

    public void setAvailableCountLabel(String availableCountLabel) {
        this.availableCountLabel = availableCountLabel;
    }

    public String getExistingReservationLabel() {
        return existingReservationLabel;
    }

    public void setExistingReservationLabel(String existingReservationLabel) {
        this.existingReservationLabel = existingReservationLabel;
    }

    public String getWaiverAgreeLabel() {
        return waiverAgreeLabel;
    }

    public void setWaiverAgreeLabel(String waiverAgreeLabel) {
        this.waiverAgreeLabel = waiverAgreeLabel;
    }

    public String getWaiverErrorLabel() {
        return waiverErrorLabel;
    }

    public void setWaiverErrorLabel(String waiverErrorLabel) {
        this.waiverErrorLabel = waiverErrorLabel;
    }

    public String getReservationSuccessLabel() {
        return reservationSuccessLabel;
    }

    public void setReservationSuccessLabel(String reservationSuccessLabel) {
        this.reservationSuccessLabel = reservationSuccessLabel;
    }

    public String getCommentsCompulsoryMessageLabel() {
        return commentsCompulsoryMessageLabel;
    }

    public void setCommentsCompulsoryMessageLabel(String commentsCompulsoryMessageLabel) {
        this.commentsCompulsoryMessageLabel = commentsCompulsoryMessageLabel;
    }

    public Integer getAllowMemberToCreateReservationFor() {
        return allowMemberToCreateReservationFor;
    }

    public void setAllowMemberToCreateReservationFor(Integer allowMemberToCreateReservationFor) {
        this.allowMemberToCreateReservationFor = allowMemberToCreateReservationFor;
    }

    public boolean isAllowPartialWaitingReservations() {
        return allowPartialWaitingReservations;
    }

    public void setAllowPartialWaitingReservations(boolean allowPartialWaitingReservations) {
        this.allowPartialWaitingReservations = allowPartialWaitingReservations;
    }

    public Integer getAllowChangeTimingsInExistingReservation() {
        return allowChangeTimingsInExistingReservation;
    }

    public void setAllowChangeTimingsInExistingReservation(Integer allowChangeTimingsInExistingReservation) {
        this.allowChangeTimingsInExistingReservation = allowChangeTimingsInExistingReservation;
    }
}
