/*
 * Model that getActivitiesInitialSheetView decodes its payload into, carrying a
 * SheetRequestHeader, a list of Activity and a list of ActivitySlot. The getters return the lists
 * themselves, so changes made through a getter reach this object.
 */
package com.normevo.greyocc.dao.activities;

import com.normevo.greyocc.dao.teetime.SheetRequestHeader;

import java.util.ArrayList;

public class ActivityInitialView {

	private SheetRequestHeader sheetRequestHeader;
	private ArrayList<Activity> activities;
	private ArrayList<ActivitySlot> slots;
	
	
	public SheetRequestHeader getSheetRequestHeader() {
		return sheetRequestHeader;
	}
	public void setSheetRequestHeader(SheetRequestHeader sheetRequestHeader) {
		this.sheetRequestHeader = sheetRequestHeader;
	}
	public ArrayList<Activity> getActivities() {
		return activities;
	}
	public void setActivities(ArrayList<Activity> activities) {
		this.activities = activities;
	}
	public ArrayList<ActivitySlot> getSlots() {
		return slots;
	}
	public void setSlots(ArrayList<ActivitySlot> slots) {
		this.slots = slots;
	}
	
}
