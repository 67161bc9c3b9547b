/*
 * Holds the decoded view of one activity area for a date: the slots from ActivityView, the area
 * itself and the booking-rule flags and messages. markDirty updates slot availability in place
 * when a pushed change matches.
 */
package com.normevo.greyocc.dao.activities;

import com.normevo.greyocc.dao.teetime.PushedData;

public class ActivityAreaView extends ActivityView {
	private ActivityArea activityArea;
	private boolean advanceBookingRuleApplicable;
	private String advanceBookingStartTime;
	private String advanceBookingBlockMessage;
	private String sheetRulesMessage;
	private boolean restrictBookingTimeApplicable;

	public ActivityArea getActivityArea() {
		return activityArea;
	}
	public void setActivityArea(ActivityArea activityArea) {
		this.activityArea = activityArea;
	}
	/**
	 * Changes only slots that match on area id, on date and on start time, with both text
	 * comparisons ignoring case, and every matching slot gets the pushed block status. For venue
	 * 12, area 12, the same date and start "09:00", each slot starting at "09:00" is updated and
	 * the other slots keep their value.
	 */
	public void markDirty(PushedData response) {
		try{
			if(response.getVenueId()==getActivityArea().getAreaId().intValue()){
				if(response.getDate().equalsIgnoreCase(getDate())){
					for(ActivitySlot activitySlot:getActivitySlots()){
						// Both pushed times must be present, but only the start time is compared
						// with the slot.
						if(response.getEndTime()!=null && response.getStartTime()!=null){
							if(activitySlot.getStartTime().equalsIgnoreCase(response.getStartTime())){
								activitySlot.setAvailability(response.getBlockStatus());
							}
						}
					}
				}
			}
		}catch(Exception ex){
			// Any exception, such as a null area id or a null slot list, is printed and swallowed,
			// so slots already changed before the failure stay changed.
			ex.printStackTrace();
		}
	}

	public boolean isAdvanceBookingRuleApplicable() {
		return advanceBookingRuleApplicable;
	}

	public void setAdvanceBookingRuleApplicable(boolean advanceBookingRuleApplicable) {
		this.advanceBookingRuleApplicable = advanceBookingRuleApplicable;
	}

	public String getAdvanceBookingStartTime() {
		return advanceBookingStartTime;
	}

	public void setAdvanceBookingStartTime(String advanceBookingStartTime) {
		this.advanceBookingStartTime = advanceBookingStartTime;
	}

	public String getAdvanceBookingBlockMessage() {
		return advanceBookingBlockMessage;
	}

	public void setAdvanceBookingBlockMessage(String advanceBookingBlockMessage) {
		this.advanceBookingBlockMessage = advanceBookingBlockMessage;
	}

	public String getSheetRulesMessage() {
		return sheetRulesMessage;
	}

	public void setSheetRulesMessage(String sheetRulesMessage) {
		this.sheetRulesMessage = sheetRulesMessage;
	}

	public boolean isRestrictBookingTimeApplicable() {
		return restrictBookingTimeApplicable;
	}

	public void setRestrictBookingTimeApplicable(boolean restrictBookingTimeApplicable) {
		this.restrictBookingTimeApplicable = restrictBookingTimeApplicable;
	}

}
