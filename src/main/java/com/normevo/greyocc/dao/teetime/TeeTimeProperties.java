/*
 * Holds the tee time settings as plain mutable fields, each with a getter and setter. They cover
 * booking windows, hold and timeout values, player display switches, TBD and empty-row handling,
 * lottery request rules and guest types. The constructor gives a few fields non-zero defaults, and
 * every other field starts at Java's zero, false or null until a setter runs. No accessor
 * validates, converts or copies, so the object carries whatever the caller or loader puts in.
 */
package com.normevo.greyocc.dao.teetime;

import com.normevo.greyocc.model.chat.BuddyTags;

import java.util.ArrayList;

/**
 * Properties to be used for handling tee time.
 */

public class TeeTimeProperties {

    /**
     * Stays zero until setDefaultCourseId runs, because the constructor leaves it alone.
     */
    private int defaultCourseId;
    /**
     * The four morning and afternoon bounds are kept as raw strings and never parsed here, so
     * their format is whatever the source supplied, and each is null until set.
     */
    private String morningStartTime;
    private String morningEndTime;
    private String afternoonStartTime;
    private String afternoonEndTime;
    private boolean activityAllowed;
    /**
     * These day counts and the hold time are bare ints with no unit or range check in this class,
     * and each is zero until set.
     */
    private int advanceBookingDays;
    private int holdTime;
    private String resourceLabel;
    private String notesLabel;
    /**
     * List fields are stored by reference: the setter keeps the caller's list and the getter hands
     * back that same list, so edits through either side show up in this object; null until set.
     */
    private ArrayList<Integer> allowedMemberTypeIds;
    private boolean otherMembersVisible;
    private boolean lastBillToReservee;
    private boolean showPlayersResource;
    /**
     * Held by reference like allowedMemberTypeIds, and null until setTimeGroups runs.
     */
    private ArrayList<TimeGroup> timeGroups;
    private boolean removeUnselectedPlayersFromRequest;
    private boolean removeUnselectedPlayersFromReservation;
    private boolean holdReservation;
    private boolean allowReservationWithoutOwner;
    /**
     * The deadline and timeout are unchecked ints like the booking counts above, and zero until
     * set.
     */
    private int reservationDeadline;
    private int onlineTeeSheetTimeout;
    private boolean allowMultipleTimesInALotteryRequest;
    private boolean allowEarliestAndLatestTimeInRequest;
    private boolean maxPlayersMemberRuleExist;
    /**
     * Both TBD thresholds start at -1 from the constructor, not zero, so a reader can tell a value
     * never supplied apart from an explicit zero.
     */
    private int allowToMakeTBDAfterDay;
    private int allowToMakeTBDAfterHours;
    private int allowedInviteBuddies;
    private String teetimeFormattedMemberName;
    /**
     * This code, showNumberOfGolfers, enableMultiReservation and the makeEmptyRows fields are ints
     * with no named constants here, so any int value passes through unchanged.
     */
    private int courseNamesViewType;
    private int viewSheetBeyondAdvanceBookingDays;
    private boolean holesSelectionAllowedForIndividualPlayers;
    private boolean showPlayersEmail;
    private boolean showPlayersPhone;
    /**
     * Guest type tags, held by reference like the other lists and null until set.
     */
    private ArrayList<BuddyTags> guestTypes;
    private boolean showConsecutiveSlotsSelectionOption;
    private int maximumNumberOfConsecutiveSlotsAllowed;
    private boolean showTBDInviteBuddy;
    private int showNumberOfGolfers;
    /**
     * Null until set; the constructor's explicit null assignment matches the Java default.
     */
    private String linkLotteryRequestGroups;
    /**
     * Starts at 1 from the constructor; besides the two TBD thresholds it is the only int field
     * whose start value is not zero.
     */
    private int noOfSelectableSlots;
    private boolean memberOrGuestMandatoryForReservation;
    private int makeEmptyRowsAs;
    private boolean hidePreferredTimesForLotteryRequest;
    private boolean memberOrGuestMandatoryForLotteryRequest;
    /**
     * This field, makeEmptyRowsAs and makeEmptyRowsTBDorAdditionalGuestOnline are separate ints,
     * each zero until set, and nothing here ties their values together.
     */
    private int makeEmptyRowsAdditionalGuestOrRemoveRows;
    private int makeEmptyRowsTBDorAdditionalGuestOnline;
    private boolean showResourcesLegends;
    private int enableMultiReservation;
    /**
     * Zero until set, and nothing here checks that it matches an entry in guestTypes.
     */
    private int defaultGuestTypeId;

    /**
     * Constructor TeeTimeProperties Initialize the properties with default value
     */

    public TeeTimeProperties() {
        // The false assignments here repeat Java's default for boolean fields. The defaults that
        // change behaviour are the resource label, the two -1 TBD values and the slot count of 1.
        activityAllowed = false;
        // The only string field given a non-null start value.
        resourceLabel = "Resource";
        showPlayersResource = false;
        removeUnselectedPlayersFromReservation = false;
        removeUnselectedPlayersFromRequest = false;
        // Together with the next line, these are the only negative defaults in the class.
        allowToMakeTBDAfterDay = -1;
        allowToMakeTBDAfterHours = -1;
        linkLotteryRequestGroups=null;
        // A caller that never sets this still reads 1 selectable slot, not 0.
        noOfSelectableSlots=1;

    }

    /**
     * Accessors from here on store and return fields directly, with no validation, copying or
     * conversion.
     */
    public int getDefaultCourseId() {
        return defaultCourseId;
    }

    public void setDefaultCourseId(int defaultCourseId) {
        this.defaultCourseId = defaultCourseId;
    }

    public String getMorningStartTime() {
        return morningStartTime;
    }

    public void setMorningStartTime(String morningStartTime) {
        this.morningStartTime = morningStartTime;
    }

    public String getMorningEndTime() {
        return morningEndTime;
    }

    public void setMorningEndTime(String morningEndTime) {
        this.morningEndTime = morningEndTime;
    }

    public String getAfternoonStartTime() {
        return afternoonStartTime;
    }

    public void setAfternoonStartTime(String afternoonStartTime) {
        this.afternoonStartTime = afternoonStartTime;
    }

    public String getAfternoonEndTime() {
        return afternoonEndTime;
    }

    public void setAfternoonEndTime(String afternoonEndTime) {
        this.afternoonEndTime = afternoonEndTime;
    }

    public boolean isActivityAllowed() {
        return activityAllowed;
    }

    public void setActivityAllowed(boolean activityAllowed) {
        this.activityAllowed = activityAllowed;
    }

    public int getAdvanceBookingDays() {
        return advanceBookingDays;
    }

    public void setAdvanceBookingDays(int advanceBookingDays) {
        this.advanceBookingDays = advanceBookingDays;
    }

    public int getHoldTime() {
        return holdTime;
    }

    public void setHoldTime(int holdTime) {
        this.holdTime = holdTime;
    }

    /**
     * Returns "Resource" until setResourceLabel is called, and null if null is then set.
     */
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

    /**
     * Returns the live list, not a copy, and null when nothing was set.
     */
    public ArrayList<Integer> getAllowedMemberTypeIds() {
        return allowedMemberTypeIds;
    }

    /**
     * Keeps the caller's list itself, so edits the caller makes to it later change these
     * properties.
     */
    public void setAllowedMemberTypeIds(ArrayList<Integer> allowedMemberTypeIds) {
        this.allowedMemberTypeIds = allowedMemberTypeIds;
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

    /**
     * Returns the live list, null until set.
     */
    public ArrayList<TimeGroup> getTimeGroups() {
        return timeGroups;
    }

    public void setTimeGroups(ArrayList<TimeGroup> timeGroups) {
        this.timeGroups = timeGroups;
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

    public boolean isHoldReservation() {
        return holdReservation;
    }

    public void setHoldReservation(boolean holdReservation) {
        this.holdReservation = holdReservation;
    }

    public boolean isAllowReservationWithoutOwner() {
        return allowReservationWithoutOwner;
    }

    public void setAllowReservationWithoutOwner(boolean allowReservationWithoutOwner) {
        this.allowReservationWithoutOwner = allowReservationWithoutOwner;
    }

    public int getReservationDeadline() {
        return reservationDeadline;
    }

    public void setReservationDeadline(int reservationDeadline) {
        this.reservationDeadline = reservationDeadline;
    }

    public int getOnlineTeeSheetTimeout() {
        return onlineTeeSheetTimeout;
    }

    public void setOnlineTeeSheetTimeout(int onlineTeeSheetTimeout) {
        this.onlineTeeSheetTimeout = onlineTeeSheetTimeout;
    }

    public boolean isAllowMultipleTimesInALotteryRequest() {
        return allowMultipleTimesInALotteryRequest;
    }

    public void setAllowMultipleTimesInALotteryRequest(boolean allowMultipleTimesInALotteryRequest) {
        this.allowMultipleTimesInALotteryRequest = allowMultipleTimesInALotteryRequest;
    }

    public boolean isAllowEarliestAndLatestTimeInRequest() {
        return allowEarliestAndLatestTimeInRequest;
    }

    public void setAllowEarliestAndLatestTimeInRequest(boolean allowEarliestAndLatestTimeInRequest) {
        this.allowEarliestAndLatestTimeInRequest = allowEarliestAndLatestTimeInRequest;
    }

    public boolean isMaxPlayersMemberRuleExist() {
        return maxPlayersMemberRuleExist;
    }

    public void setMaxPlayersMemberRuleExist(boolean maxPlayersMemberRuleExist) {
        this.maxPlayersMemberRuleExist = maxPlayersMemberRuleExist;
    }

    /**
     * Returns -1 until setAllowToMakeTBDAfterDay runs.
     */
    public int getAllowToMakeTBDAfterDay() {
        return allowToMakeTBDAfterDay;
    }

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

    /**
     * Returns the string as supplied; this class does no name formatting itself.
     */
    public String getTeetimeFormattedMemberName() {
        return teetimeFormattedMemberName;
    }

    public void setTeetimeFormattedMemberName(String teetimeFormattedMemberName) {
        this.teetimeFormattedMemberName = teetimeFormattedMemberName;
    }

    public int getCourseNamesViewType() {
        return courseNamesViewType;
    }

    public void setCourseNamesViewType(int courseNamesViewType) {
        this.courseNamesViewType = courseNamesViewType;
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

    /**
     * Returns the stored list itself, null until set.
     */
    public ArrayList<BuddyTags> getGuestTypes() {
        return guestTypes;
    }

    public void setGuestTypes(ArrayList<BuddyTags> guestTypes) {
        this.guestTypes = guestTypes;
    }

    public boolean isShowConsecutiveSlotsSelectionOption() {
        return showConsecutiveSlotsSelectionOption;
    }

    public void setShowConsecutiveSlotsSelectionOption(boolean showConsecutiveSlotsSelectionOption) {
        this.showConsecutiveSlotsSelectionOption = showConsecutiveSlotsSelectionOption;
    }

    public int getMaximumNumberOfConsecutiveSlotsAllowed() {
        return maximumNumberOfConsecutiveSlotsAllowed;
    }

    /**
     * Nothing checks that this is positive or that it agrees with noOfSelectableSlots.
     */
    public void setMaximumNumberOfConsecutiveSlotsAllowed(int maximumNumberOfConsecutiveSlotsAllowed) {
        this.maximumNumberOfConsecutiveSlotsAllowed = maximumNumberOfConsecutiveSlotsAllowed;
    }
    public int getShowNumberOfGolfers() {
        return showNumberOfGolfers;
    }

    public void setShowNumberOfGolfers(int showNumberOfGolfers) {
        this.showNumberOfGolfers = showNumberOfGolfers;
    }

    /**
     * Null until set, matching the constructor's explicit null.
     */
    public String getLinkLotteryRequestGroups() {
        return linkLotteryRequestGroups;
    }

    public void setLinkLotteryRequestGroups(String linkLotteryRequestGroups) {
        this.linkLotteryRequestGroups = linkLotteryRequestGroups;
    }

    /**
     * Returns 1 until setNoOfSelectableSlots runs, then whatever int was given, including 0 or a
     * negative value.
     */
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

    public int getEnableMultiReservation() {
        return enableMultiReservation;
    }

    /**
     * Accepts any int, not only 0 or 1.
     */
    public void setEnableMultiReservation(int enableMultiReservation) {
        this.enableMultiReservation = enableMultiReservation;
    }
    /**
     * Returns -1 until setAllowToMakeTBDAfterHours runs.
     */
    public int getAllowToMakeTBDAfterHours() {
        return allowToMakeTBDAfterHours;
    }

    public void setAllowToMakeTBDAfterHours(int allowToMakeTBDAfterHours) {
        this.allowToMakeTBDAfterHours = allowToMakeTBDAfterHours;
    }

    public boolean isShowTBDInviteBuddy() {
        return showTBDInviteBuddy;
    }

    public void setShowTBDInviteBuddy(boolean showTBDInviteBuddy) {
        this.showTBDInviteBuddy = showTBDInviteBuddy;
    }

    public int getDefaultGuestTypeId() {
        return defaultGuestTypeId;
    }

    public void setDefaultGuestTypeId(int defaultGuestTypeId) {
        this.defaultGuestTypeId = defaultGuestTypeId;
    }
}
