/*
 * Holds the settings of one spa activity as a mutable bean: a no-argument constructor plus a plain
 * getter and setter for each field, with no validation, parsing or derived values. Times and dates
 * are kept as strings exactly as set, and identifiers as boxed integers that can be null. Flags
 * are either primitive booleans or nullable Boolean wrappers, which behave differently when never
 * set. The service list is held by reference, so the bean and whoever supplied the list share one
 * list.
 */
package com.normevo.greyocc.dao.spa;

import java.util.ArrayList;

/**
 * Nothing here checks that fields agree with one another, for example that the start time comes
 * before the end time or that the interval fields are positive.
 */
public class SpaType {

	private Integer spaActivityId;
	private String spaActivityName;
	/**
	 * Start and end times are free strings; this class neither parses them nor enforces any
	 * format.
	 */
	private String startTime;
	private String endTime;
	private String description;
	/**
	 * Boxed Short, so status reads null until it is set; unboxing it without a check would throw
	 * NullPointerException.
	 */
	private Short status;
	private Integer rposLocationId;
	private Integer timeIntervalMinutes;
	private Integer trainerTimeIntervalMinutes;
	private Integer companyId;
	private Integer siteId;
	private Integer recordCreatedBy;
	private String recordCreatedDate;
	private Integer lastupdatedBy;
	private String lastupdatedDate;
	/**
	 * The explicit null initializer matches the default that every reference field already gets.
	 */
	private String colorCode=null;
	/**
	 * Primitive flags start false and can never be null, so callers cannot tell an unset flag from
	 * an explicit false.
	 */
	private boolean serviceRoomChargeSeparate;
	private boolean visitorViewAllowed;
	private boolean cancelReasonMandatory;
	private boolean multipleReservationAllowed;
	private boolean showReservationConfirmationPage;
	private boolean showOnlineTrainerSheet;
	private boolean showOnlineAreaSheet;
	private String onlineSheetDefaultView;
	private String defaultSheetView;
	/**
	 * These two flags are Boolean wrappers, so they have a third state, null when never set. Their
	 * getters use the get prefix rather than is.
	 */
	private Boolean showHoldingArea;
	private Boolean mandatoryProvider;
	private ArrayList<Service> serviceList;

	/**
	 * Leaves every field at its default: null for reference and boxed fields, false for the
	 * primitive flags.
	 */
	public SpaType(){}

	public Integer getSpaActivityId() {
		return spaActivityId;
	}

	public void setSpaActivityId(Integer spaActivityId) {
		this.spaActivityId = spaActivityId;
	}

	public String getSpaActivityName() {
		return spaActivityName;
	}

	public void setSpaActivityName(String spaActivityName) {
		this.spaActivityName = spaActivityName;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Short getStatus() {
		return status;
	}

	public void setStatus(Short status) {
		this.status = status;
	}

	public Integer getRposLocationId() {
		return rposLocationId;
	}

	public void setRposLocationId(Integer rposLocationId) {
		this.rposLocationId = rposLocationId;
	}

	public Integer getTimeIntervalMinutes() {
		return timeIntervalMinutes;
	}

	public void setTimeIntervalMinutes(Integer timeIntervalMinutes) {
		this.timeIntervalMinutes = timeIntervalMinutes;
	}

	public Integer getTrainerTimeIntervalMinutes() {
		return trainerTimeIntervalMinutes;
	}

	public void setTrainerTimeIntervalMinutes(Integer trainerTimeIntervalMinutes) {
		this.trainerTimeIntervalMinutes = trainerTimeIntervalMinutes;
	}

	public Integer getCompanyId() {
		return companyId;
	}

	public void setCompanyId(Integer companyId) {
		this.companyId = companyId;
	}

	public Integer getSiteId() {
		return siteId;
	}

	public void setSiteId(Integer siteId) {
		this.siteId = siteId;
	}

	public Integer getRecordCreatedBy() {
		return recordCreatedBy;
	}

	public void setRecordCreatedBy(Integer recordCreatedBy) {
		this.recordCreatedBy = recordCreatedBy;
	}

	public String getRecordCreatedDate() {
		return recordCreatedDate;
	}

	public void setRecordCreatedDate(String recordCreatedDate) {
		this.recordCreatedDate = recordCreatedDate;
	}

	public Integer getLastupdatedBy() {
		return lastupdatedBy;
	}

	public void setLastupdatedBy(Integer lastupdatedBy) {
		this.lastupdatedBy = lastupdatedBy;
	}

	public String getLastupdatedDate() {
		return lastupdatedDate;
	}

	public void setLastupdatedDate(String lastupdatedDate) {
		this.lastupdatedDate = lastupdatedDate;
	}

	public String getColorCode() {
		return colorCode;
	}

	public void setColorCode(String colorCode) {
		this.colorCode = colorCode;
	}

	public boolean isServiceRoomChargeSeparate() {
		return serviceRoomChargeSeparate;
	}

	public void setServiceRoomChargeSeparate(boolean serviceRoomChargeSeparate) {
		this.serviceRoomChargeSeparate = serviceRoomChargeSeparate;
	}

	public boolean isVisitorViewAllowed() {
		return visitorViewAllowed;
	}

	public void setVisitorViewAllowed(boolean visitorViewAllowed) {
		this.visitorViewAllowed = visitorViewAllowed;
	}

	public boolean isCancelReasonMandatory() {
		return cancelReasonMandatory;
	}

	public void setCancelReasonMandatory(boolean cancelReasonMandatory) {
		this.cancelReasonMandatory = cancelReasonMandatory;
	}

	public boolean isMultipleReservationAllowed() {
		return multipleReservationAllowed;
	}

	public void setMultipleReservationAllowed(boolean multipleReservationAllowed) {
		this.multipleReservationAllowed = multipleReservationAllowed;
	}

	public boolean isShowReservationConfirmationPage() {
		return showReservationConfirmationPage;
	}

	public void setShowReservationConfirmationPage(boolean showReservationConfirmationPage) {
		this.showReservationConfirmationPage = showReservationConfirmationPage;
	}

	public boolean isShowOnlineTrainerSheet() {
		return showOnlineTrainerSheet;
	}

	public void setShowOnlineTrainerSheet(boolean showOnlineTrainerSheet) {
		this.showOnlineTrainerSheet = showOnlineTrainerSheet;
	}

	public boolean isShowOnlineAreaSheet() {
		return showOnlineAreaSheet;
	}

	public void setShowOnlineAreaSheet(boolean showOnlineAreaSheet) {
		this.showOnlineAreaSheet = showOnlineAreaSheet;
	}

	public String getOnlineSheetDefaultView() {
		return onlineSheetDefaultView;
	}

	public void setOnlineSheetDefaultView(String onlineSheetDefaultView) {
		this.onlineSheetDefaultView = onlineSheetDefaultView;
	}

	public String getDefaultSheetView() {
		return defaultSheetView;
	}

	public void setDefaultSheetView(String defaultSheetView) {
		this.defaultSheetView = defaultSheetView;
	}

	public Boolean getShowHoldingArea() {
		return showHoldingArea;
	}

	/**
	 * Accepts null, which puts the flag back into its unset state.
	 */
	public void setShowHoldingArea(Boolean showHoldingArea) {
		this.showHoldingArea = showHoldingArea;
	}

	/**
	 * Returns null when unset; assigning the result to a boolean variable unboxes it and throws
	 * NullPointerException in that case.
	 */
	public Boolean getMandatoryProvider() {
		return mandatoryProvider;
	}

	public void setMandatoryProvider(Boolean mandatoryProvider) {
		this.mandatoryProvider = mandatoryProvider;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes made through it show in this object;
	 * the result is null until setServiceList is called.
	 */
	public ArrayList<Service> getServiceList() {
		return serviceList;
	}

	/**
	 * Stores the given reference without copying; later changes the caller makes to that list are
	 * visible here.
	 */
	public void setServiceList(ArrayList<Service> serviceList) {
		this.serviceList = serviceList;
	}
}
