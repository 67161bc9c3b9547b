/*
 * Carries one interval on a tee sheet: its order, free player slot count, availability text and
 * list of player slots.
 */
package com.normevo.greyocc.dao.teetime;

import java.util.ArrayList;

public class TeeInterval {
	/**
	 * Not computed from playerSlots; it holds whatever a caller sets.
	 */
	private int noOfFreePlayerSlots;
	private int timeIntervalOrder;
	/**
	 * Null until setPlayerSlots is called, unlike availability, which starts as an empty string.
	 */
	private ArrayList<PlayerSlot> playerSlots;
	private String availability = "";
	public int getNoOfFreePlayerSlots() {
		return noOfFreePlayerSlots;
	}
	public void setNoOfFreePlayerSlots(int noOfFreePlayerSlots) {
		this.noOfFreePlayerSlots = noOfFreePlayerSlots;
	}
	public int getTimeIntervalOrder() {
		return timeIntervalOrder;
	}
	public void setTimeIntervalOrder(int timeIntervalOrder) {
		this.timeIntervalOrder = timeIntervalOrder;
	}
	public ArrayList<PlayerSlot> getPlayerSlots() {
		return playerSlots;
	}
	public void setPlayerSlots(ArrayList<PlayerSlot> playerSlots) {
		this.playerSlots = playerSlots;
	}
	public String getAvailability() {
		return availability;
	}
	public void setAvailability(String availability) {
		this.availability = availability;
	}
	
	
}
