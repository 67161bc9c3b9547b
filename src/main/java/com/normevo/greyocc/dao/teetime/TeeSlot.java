/*
 * Models one slot on a tee sheet: its tee and time label, a numeric type with a text label,
 * optional special contents such as a group block, crossover slot or event, player slots,
 * availability and lottery data, and several flags. Jackson ignores the eight properties named in
 * the annotation, so they are neither read from nor written to JSON and keep their defaults unless
 * set in code. All members are plain getters and setters, and nothing keeps the fields consistent
 * with each other.
 */
package com.normevo.greyocc.dao.teetime;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.normevo.greyocc.model.event.Event;

import java.util.ArrayList;

/**
 * playerSlots is among the ignored names, so player slots never come from JSON here, even though
 * noOfFreePlayerSlots and availability do. lotteryId is ignored too, while the lottery object and
 * lotteryReservations are bound.
 */
@JsonIgnoreProperties(value = { "lotteryId", "longTapEnabled", "showFragment", "addSingleReservation", "showReservations", "position", "loading", "playerSlots" })
public class TeeSlot {

	private int teeOff;
	private String teeOffLabel;
	// A new slot starts as type 1 labelled "Normal"; setting one of the two does not change the
	// other.
	private int teeSlotType = 1;
	private String teeSlotTypeText = "Normal";
	
	// Special Time Slots
	private GroupBlock groupBlock;
	// Like groupBlock, this and event stay null unless set, so callers must check for null before
	// use.
	private CrossOverTimeSlot crossOverTimeSlot;
	private Event event;
	private ArrayList<PlayerSlot> playerSlots;

	// Not derived from playerSlots; it keeps whatever JSON or a setter supplies and defaults to 0.
	private int noOfFreePlayerSlots = 0;
	private String availability = "";
	
	// Ignored by Jackson, so this stays 0 after deserialization unless code sets it.
	private int lotteryId = 0;
	
	private int timeIntervalOrder = 1;
	// Not in the ignore list, so this flag is written to and read from JSON like the data fields.
	private boolean addedInView = false;
	// Uses Integer rather than int, so an unset value can be null, distinct from 0.
	private Integer  availableHole = null;

	private Lottery lottery;
	private ArrayList<ReservationTeeTimeExtended> lotteryReservations;

	private int status;
	private String heading;
	
	private boolean lotterySlot;
	
	// These flags, along with position and loading, are in the ignore list, so they hold only
	// in-memory state that never passes through JSON.
	private boolean longTapEnabled = false;
	private boolean showFragment = false;
	private boolean addSingleReservation = false;
	private boolean showReservations = false;
	
	private int position;
	
	private boolean loading= false;
	//UI Specific Attributes end

	public TeeSlot() {
	}

	public int getTeeOff() {
		return teeOff;
	}

	public void setTeeOff(int teeOff) {
		this.teeOff = teeOff;
	}

	public String getTeeOffLabel() {
		return teeOffLabel;
	}

	public void setTeeOffLabel(String teeOffLabel) {
		this.teeOffLabel = teeOffLabel;
	}

	public int getTeeSlotType() {
		return teeSlotType;
	}

	public void setTeeSlotType(int teeSlotType) {
		this.teeSlotType = teeSlotType;
	}

	public String getTeeSlotTypeText() {
		return teeSlotTypeText;
	}

	public void setTeeSlotTypeText(String teeSlotTypeText) {
		this.teeSlotTypeText = teeSlotTypeText;
	}

	public GroupBlock getGroupBlock() {
		return groupBlock;
	}

	public void setGroupBlock(GroupBlock groupBlock) {
		this.groupBlock = groupBlock;
	}

	public CrossOverTimeSlot getCrossOverTimeSlot() {
		return crossOverTimeSlot;
	}

	public void setCrossOverTimeSlot(CrossOverTimeSlot crossOverTimeSlot) {
		this.crossOverTimeSlot = crossOverTimeSlot;
	}

	public ArrayList<PlayerSlot> getPlayerSlots() {
		return playerSlots;
	}

	public void setPlayerSlots(ArrayList<PlayerSlot> playerSlots) {
		this.playerSlots = playerSlots;
	}

	public int getNoOfFreePlayerSlots() {
		return noOfFreePlayerSlots;
	}

	public void setNoOfFreePlayerSlots(int noOfFreePlayerSlots) {
		this.noOfFreePlayerSlots = noOfFreePlayerSlots;
	}

	public String getAvailability() {
		return availability;
	}

	public void setAvailability(String availability) {
		this.availability = availability;
	}

	public int getLotteryId() {
		return lotteryId;
	}

	public void setLotteryId(int lotteryId) {
		this.lotteryId = lotteryId;
	}

	public boolean isAddedInView() {
		return addedInView;
	}

	public void setAddedInView(boolean addedInView) {
		this.addedInView = addedInView;
	}

	public Lottery getLottery() {
		return lottery;
	}

	public void setLottery(Lottery lottery) {
		this.lottery = lottery;
	}

	public int getTimeIntervalOrder() {
		return timeIntervalOrder;
	}

	public void setTimeIntervalOrder(int timeIntervalOrder) {
		this.timeIntervalOrder = timeIntervalOrder;
	}

	public Integer getAvailableHole() {
		return availableHole;
	}

	public void setAvailableHole(Integer availableHole) {
		this.availableHole = availableHole;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getHeading() {
		return heading;
	}

	public void setHeading(String heading) {
		this.heading = heading;
	}

	public Event getEvent() {
		return event;
	}

	public void setEvent(Event event) {
		this.event = event;
	}

	public boolean isLotterySlot() {
		return lotterySlot;
	}

	public void setLotterySlot(boolean lotterySlot) {
		this.lotterySlot = lotterySlot;
	}

	public boolean isLongTapEnabled() {
		return longTapEnabled;
	}

	public void setLongTapEnabled(boolean longTapEnabled) {
		this.longTapEnabled = longTapEnabled;
	}

	public boolean isShowFragment() {
		return showFragment;
	}

	public void setShowFragment(boolean showFragment) {
		this.showFragment = showFragment;
	}

	public boolean isAddSingleReservation() {
		return addSingleReservation;
	}

	public void setAddSingleReservation(boolean addSingleReservation) {
		this.addSingleReservation = addSingleReservation;
	}

	public ArrayList<ReservationTeeTimeExtended> getLotteryReservations() {
		return lotteryReservations;
	}

	public void setLotteryReservations(
			ArrayList<ReservationTeeTimeExtended> lotteryReservations) {
		this.lotteryReservations = lotteryReservations;
	}

	public boolean isShowReservations() {
		return showReservations;
	}

	public void setShowReservations(boolean showReservations) {
		this.showReservations = showReservations;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public boolean isLoading() {
		return loading;
	}

	public void setLoading(boolean loading) {
		this.loading = loading;
	}

}
