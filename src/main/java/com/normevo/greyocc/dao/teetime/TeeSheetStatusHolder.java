/*
 * Bundles an Android LinearLayout with a TimeSlotTeeTime and a player position in that slot, so
 * one object can carry all three together. Every field is set by the constructor and can be
 * replaced through its setter.
 */
package com.normevo.greyocc.dao.teetime;

import android.widget.LinearLayout;

public class TeeSheetStatusHolder {

	private LinearLayout linearLayout;
	private TimeSlotTeeTime timeSlotTeeTime;
	
	/**
	 * The 0 default is always overwritten by the constructor argument.
	 */
	private int playerIndex = 0;
	
	public TeeSheetStatusHolder(LinearLayout linearLayout, TimeSlotTeeTime timeSlotTeeTime, int playerIndex){
		this.linearLayout = linearLayout;
		this.timeSlotTeeTime = timeSlotTeeTime;
		this.playerIndex = playerIndex;
	}
	public LinearLayout getLinearLayout() {
		return linearLayout;
	}
	public void setLinearLayout(LinearLayout linearLayout) {
		this.linearLayout = linearLayout;
	}
	public TimeSlotTeeTime getTimeSlotTeeTime() {
		return timeSlotTeeTime;
	}
	public void setTimeSlotTeeTime(TimeSlotTeeTime timeSlotTeeTime) {
		this.timeSlotTeeTime = timeSlotTeeTime;
	}
	public int getPlayerIndex() {
		return playerIndex;
	}
	public void setPlayerIndex(int playerIndex) {
		this.playerIndex = playerIndex;
	}
	
}
