/*
 * Holds one course's tee-time booking settings as a mutable bean that Jackson maps to and from
 * JSON, with guestTypes kept out of that mapping by the class annotation. The accessors only store
 * and return values: none validates, clamps or copies, so any range or combination rule has to be
 * enforced by the code that fills or reads the bean. A few fields start at non-zero values, and
 * those starting values are what readers see when the incoming data leaves them out.
 */
package com.normevo.greyocc.dao.teetime;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.normevo.greyocc.model.chat.BuddyTags;

import java.util.ArrayList;

/**
 * Jackson ignores guestTypes both when reading and when writing, so a guestTypes key in incoming
 * JSON is dropped and the list stays null until setGuestTypes is called from code; it is also
 * absent from any JSON produced from this bean.
 */
@JsonIgnoreProperties(value = {"guestTypes"})
public class CourseTeeTimeProperties{
    // Primitive boolean and int settings fall back to false and 0 when the source data omits them,
    // so a missing value cannot be told apart from an explicit false or 0.
    private boolean activityAllowed;
    // The plain int settings such as this one and holdTime carry no unit or bound in this class;
    // they are passed through exactly as received.
    private int advanceBookingDays;
    private int holdTime;
    // Unlike the primitives, the String settings stay null when not supplied.
    private String resourceLabel;
    private String notesLabel;
    private boolean otherMembersVisible;
    private boolean lastBillToReservee;
    private boolean showPlayersResource;
    private boolean allowReservationWithoutOwner;
    private boolean holdReservation;
    private boolean removeUnselectedPlayersFromReservation;
    private boolean removeUnselectedPlayersFromRequest;
    // The setter stores the caller's list and the getter returns that same object, so edits made
    // through either reference show up in the other; null when never set.
    private ArrayList<Integer> allowedMemberTypeIds;
    private boolean allowEarliestAndLatestTimeInRequest;
    private boolean allowMultipleTimesInALotteryRequest;
    private boolean maxPlayersMemberRuleExist;
    private int allowedInviteBuddies;
    private int viewSheetBeyondAdvanceBookingDays;
    private boolean holesSelectionAllowedForIndividualPlayers;
    private boolean hidePreferredTimesForLotteryRequest;
    // This and the other makeEmptyRows settings are raw int codes with no range check here; which
    // values are accepted is decided by the code that reads them.
    private int makeEmptyRowsAs;
    private int showNumberOfGolfers;
    // Kept as a String rather than a flag and stored exactly as received, without parsing.
    private String linkLotteryRequestGroups;
    private int maximumNumberOfConsecutiveSlotsAllowed;
    private boolean memberOrGuestMandatoryForReservation;
    private boolean memberOrGuestMandatoryForLotteryRequest;
    private int makeEmptyRowsTBDorAdditionalGuestOnline;
    private int makeEmptyRowsAdditionalGuestOrRemoveRows;
    private boolean showConsecutiveSlotsSelectionOption;
    // Boxed, unlike the other numeric settings, so it is null when no deadline was supplied;
    // unboxing it into an int without a null check throws NullPointerException.
    private Integer reservationDeadline;
    private boolean showResourcesLegends;
    private String teetimeFormattedMemberName;
    private boolean showPlayersEmail;
    private boolean showPlayersPhone;
    // Starts at -1 instead of the int default 0, so an unset value differs from an explicit 0;
    // allowToMakeTBDAfterHours on the next line starts the same way.
    private int allowToMakeTBDAfterDay=-1;
    private int allowToMakeTBDAfterHours=-1;
    // Defaults to 0 when absent; nothing here checks that the id appears among guestTypes.
    private int defaultGuestTypeId;
    // Starts at 1, so a reader gets one selectable slot rather than zero when the data does not
    // supply this value.
    private int noOfSelectableSlots=1;
    private boolean showTBDInviteBuddy=false;
    // Filled only from code via setGuestTypes, because the class annotation keeps Jackson from
    // setting it; the stored reference is returned as is.
    private ArrayList<BuddyTags> guestTypes;
    // Jackson derives each JSON key from these get/is/set method names, so renaming an accessor
    // pair changes the key it reads and writes; for example isShowConsecutiveSlotsSelectionOption
    // maps to showConsecutiveSlotsSelectionOption.
    public boolean isShowConsecutiveSlotsSelectionOption() {
        return showConsecutiveSlotsSelectionOption;
    }

    public void setShowConsecutiveSlotsSelectionOption(boolean showConsecutiveSlotsSelectionOption) {
        this.showConsecutiveSlotsSelectionOption = showConsecutiveSlotsSelectionOption;
    }

    public int getMaximumNumberOfConsecutiveSlotsAllowed() {
        return maximumNumberOfConsecutiveSlotsAllowed;
    }

    public void setMaximumNumberOfConsecutiveSlotsAllowed(int maximumNumberOfConsecutiveSlotsAllowed) {
        this.maximumNumberOfConsecutiveSlotsAllowed = maximumNumberOfConsecutiveSlotsAllowed;
    }


    public int getAdvanceBookingDays() {
        return advanceBookingDays;
    }

    public void setAdvanceBookingDays(int advanceBookingDays) {
        this.advanceBookingDays = advanceBookingDays;
    }

    public boolean isActivityAllowed() {
        return activityAllowed;
    }

    public void setActivityAllowed(boolean activityAllowed) {
        this.activityAllowed = activityAllowed;
    }

    public int getHoldTime() {
        return holdTime;
    }

    public void setHoldTime(int holdTime) {
        this.holdTime = holdTime;
    }

    public String getResourceLabel() {
        return resourceLabel;
    }

    public void setResourceLabel(String resourceLabel) {
        this.resourceLabel = resourceLabel;
    }

    public String getNotesLabel() {
        return notesLabel;
    }

    public void setNotesLabel(String notesLabel) {
        this.notesLabel = notesLabel;
    }

    public boolean isOtherMembersVisible() {
        return otherMembersVisible;
    }

    public void setOtherMembersVisible(boolean otherMembersVisible) {
        this.otherMembersVisible = otherMembersVisible;
    }

    public boolean isLastBillToReservee() {
        return lastBillToReservee;
    }

    public void setLastBillToReservee(boolean lastBillToReservee) {
        this.lastBillToReservee = lastBillToReservee;
    }

    public boolean isShowPlayersResource() {
        return showPlayersResource;
    }

    public void setShowPlayersResource(boolean showPlayersResource) {
        this.showPlayersResource = showPlayersResource;
    }

    public boolean isAllowReservationWithoutOwner() {
        return allowReservationWithoutOwner;
    }

    public void setAllowReservationWithoutOwner(boolean allowReservationWithoutOwner) {
        this.allowReservationWithoutOwner = allowReservationWithoutOwner;
    }

    // Returns null when no deadline was supplied, unlike the int getters which return 0.
    public Integer getReservationDeadline() {
        return reservationDeadline;
    }

    // Accepts null, which puts the deadline back in the not-supplied state.
    public void setReservationDeadline(Integer reservationDeadline) {
        this.reservationDeadline = reservationDeadline;
    }

    public boolean isHoldReservation() {
        return holdReservation;
    }

    public void setHoldReservation(boolean holdReservation) {
        this.holdReservation = holdReservation;
    }

    public boolean isRemoveUnselectedPlayersFromReservation() {
        return removeUnselectedPlayersFromReservation;
    }

    public void setRemoveUnselectedPlayersFromReservation(boolean removeUnselectedPlayersFromReservation) {
        this.removeUnselectedPlayersFromReservation = removeUnselectedPlayersFromReservation;
    }

    public boolean isRemoveUnselectedPlayersFromRequest() {
        return removeUnselectedPlayersFromRequest;
    }

    public void setRemoveUnselectedPlayersFromRequest(boolean removeUnselectedPlayersFromRequest) {
        this.removeUnselectedPlayersFromRequest = removeUnselectedPlayersFromRequest;
    }

    // Returns the stored list itself, not a copy, or null if it was never set.
    public ArrayList<Integer> getAllowedMemberTypeIds() {
        return allowedMemberTypeIds;
    }

    // Stores the reference without copying; passing null clears the list.
    public void setAllowedMemberTypeIds(ArrayList<Integer> allowedMemberTypeIds) {
        this.allowedMemberTypeIds = allowedMemberTypeIds;
    }

    public boolean isAllowEarliestAndLatestTimeInRequest() {
        return allowEarliestAndLatestTimeInRequest;
    }

    public void setAllowEarliestAndLatestTimeInRequest(boolean allowEarliestAndLatestTimeInRequest) {
        this.allowEarliestAndLatestTimeInRequest = allowEarliestAndLatestTimeInRequest;
    }

    public boolean isAllowMultipleTimesInALotteryRequest() {
        return allowMultipleTimesInALotteryRequest;
    }

    public void setAllowMultipleTimesInALotteryRequest(boolean allowMultipleTimesInALotteryRequest) {
        this.allowMultipleTimesInALotteryRequest = allowMultipleTimesInALotteryRequest;
    }

    public boolean isMaxPlayersMemberRuleExist() {
        return maxPlayersMemberRuleExist;
    }

    public void setMaxPlayersMemberRuleExist(boolean maxPlayersMemberRuleExist) {
        this.maxPlayersMemberRuleExist = maxPlayersMemberRuleExist;
    }

    // Returns -1 when never set, so callers can test for that before using the value.
    public int getAllowToMakeTBDAfterDay() {
        return allowToMakeTBDAfterDay;
    }

    // Any int is accepted, including -1 to return to the unset state.
    public void setAllowToMakeTBDAfterDay(int allowToMakeTBDAfterDay) {
        this.allowToMakeTBDAfterDay = allowToMakeTBDAfterDay;
    }

    public int getMakeEmptyRowsTBDorAdditionalGuestOnline() {
        return makeEmptyRowsTBDorAdditionalGuestOnline;
    }

    public void setMakeEmptyRowsTBDorAdditionalGuestOnline(int makeEmptyRowsTBDorAdditionalGuestOnline) {
        this.makeEmptyRowsTBDorAdditionalGuestOnline = makeEmptyRowsTBDorAdditionalGuestOnline;
    }

    public int getAllowedInviteBuddies() {
        return allowedInviteBuddies;
    }

    public void setAllowedInviteBuddies(int allowedInviteBuddies) {
        this.allowedInviteBuddies = allowedInviteBuddies;
    }

    public int getViewSheetBeyondAdvanceBookingDays() {
        return viewSheetBeyondAdvanceBookingDays;
    }

    public void setViewSheetBeyondAdvanceBookingDays(int viewSheetBeyondAdvanceBookingDays) {
        this.viewSheetBeyondAdvanceBookingDays = viewSheetBeyondAdvanceBookingDays;
    }

    public boolean isHolesSelectionAllowedForIndividualPlayers() {
        return holesSelectionAllowedForIndividualPlayers;
    }

    public void setHolesSelectionAllowedForIndividualPlayers(boolean holesSelectionAllowedForIndividualPlayers) {
        this.holesSelectionAllowedForIndividualPlayers = holesSelectionAllowedForIndividualPlayers;
    }

    public int getShowNumberOfGolfers() {
        return showNumberOfGolfers;
    }

    public void setShowNumberOfGolfers(int showNumberOfGolfers) {
        this.showNumberOfGolfers = showNumberOfGolfers;
    }

    public String getLinkLotteryRequestGroups() {
        return linkLotteryRequestGroups;
    }

    public void setLinkLotteryRequestGroups(String linkLotteryRequestGroups) {
        this.linkLotteryRequestGroups = linkLotteryRequestGroups;
    }

    // Returns 1 unless a setter or the JSON data gave another value; 0 or negative values are
    // stored unchecked.
    public int getNoOfSelectableSlots() {
        return noOfSelectableSlots;
    }

    public void setNoOfSelectableSlots(int noOfSelectableSlots) {
        this.noOfSelectableSlots = noOfSelectableSlots;
    }

    public boolean isMemberOrGuestMandatoryForReservation() {
        return memberOrGuestMandatoryForReservation;
    }

    public void setMemberOrGuestMandatoryForReservation(boolean memberOrGuestMandatoryForReservation) {
        this.memberOrGuestMandatoryForReservation = memberOrGuestMandatoryForReservation;
    }

    public int getMakeEmptyRowsAs() {
        return makeEmptyRowsAs;
    }

    public void setMakeEmptyRowsAs(int makeEmptyRowsAs) {
        this.makeEmptyRowsAs = makeEmptyRowsAs;
    }

    // Returns null unless setGuestTypes was called, since JSON never fills this field.
    public ArrayList<BuddyTags> getGuestTypes() {
        return guestTypes;
    }

    // Stores the reference given; Jackson never calls this, so guestTypes changes only through
    // code.
    public void setGuestTypes(ArrayList<BuddyTags> guestTypes) {
        this.guestTypes = guestTypes;
    }

    public boolean isHidePreferredTimesForLotteryRequest() {
        return hidePreferredTimesForLotteryRequest;
    }

    public void setHidePreferredTimesForLotteryRequest(boolean hidePreferredTimesForLotteryRequest) {
        this.hidePreferredTimesForLotteryRequest = hidePreferredTimesForLotteryRequest;
    }

    public boolean isMemberOrGuestMandatoryForLotteryRequest() {
        return memberOrGuestMandatoryForLotteryRequest;
    }

    public void setMemberOrGuestMandatoryForLotteryRequest(boolean memberOrGuestMandatoryForLotteryRequest) {
        this.memberOrGuestMandatoryForLotteryRequest = memberOrGuestMandatoryForLotteryRequest;
    }

    public int getMakeEmptyRowsAdditionalGuestOrRemoveRows() {
        return makeEmptyRowsAdditionalGuestOrRemoveRows;
    }

    public void setMakeEmptyRowsAdditionalGuestOrRemoveRows(int makeEmptyRowsAdditionalGuestOrRemoveRows) {
        this.makeEmptyRowsAdditionalGuestOrRemoveRows = makeEmptyRowsAdditionalGuestOrRemoveRows;
    }

    public boolean isShowResourcesLegends() {
        return showResourcesLegends;
    }

    public void setShowResourcesLegends(boolean showResourcesLegends) {
        this.showResourcesLegends = showResourcesLegends;
    }

    public String getTeetimeFormattedMemberName() {
        return teetimeFormattedMemberName;
    }

    public void setTeetimeFormattedMemberName(String teetimeFormattedMemberName) {
        this.teetimeFormattedMemberName = teetimeFormattedMemberName;
    }

    public boolean isShowPlayersEmail() {
        return showPlayersEmail;
    }

    public void setShowPlayersEmail(boolean showPlayersEmail) {
        this.showPlayersEmail = showPlayersEmail;
    }

    public boolean isShowPlayersPhone() {
        return showPlayersPhone;
    }

    public void setShowPlayersPhone(boolean showPlayersPhone) {
        this.showPlayersPhone = showPlayersPhone;
    }

    public boolean isShowTBDInviteBuddy() {
        return showTBDInviteBuddy;
    }

    public void setShowTBDInviteBuddy(boolean showTBDInviteBuddy) {
        this.showTBDInviteBuddy = showTBDInviteBuddy;
    }

    // Returns -1 when never set, matching allowToMakeTBDAfterDay.
    public int getAllowToMakeTBDAfterHours() {
        return allowToMakeTBDAfterHours;
    }

    public void setAllowToMakeTBDAfterHours(int allowToMakeTBDAfterHours) {
        this.allowToMakeTBDAfterHours = allowToMakeTBDAfterHours;
    }

    public int getDefaultGuestTypeId() {
        return defaultGuestTypeId;
    }

    public void setDefaultGuestTypeId(int defaultGuestTypeId) {
        this.defaultGuestTypeId = defaultGuestTypeId;
    }
}
