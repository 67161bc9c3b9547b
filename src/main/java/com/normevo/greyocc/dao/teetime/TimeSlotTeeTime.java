/*
 * Holds one row of a tee sheet: a time string, tee-off type with its display text, status,
 * condition, the TeeSlot entries for that time, and flags that shape how the row is drawn. Apart
 * from the copy constructor and clone, every method is a plain getter or setter with no checks, so
 * values stay exactly as given. The two ways to duplicate a row differ. The copy constructor gives
 * the copy its own tee list, while clone shares one list with the source.
 */
package com.normevo.greyocc.dao.teetime;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.normevo.greyocc.fragments.teetime.TeeSheetInfoFragment;

import java.util.ArrayList;

/**
 * Jackson skips these four properties both when writing and when reading JSON, so list position,
 * player position, the long-tap flag and the lottery flag are left out of output and never filled
 * from input.
 */
@JsonIgnoreProperties({"position", "playerPosition", "longTapEnabled", "newLotteryReservation"})
public class TimeSlotTeeTime implements Cloneable {

    private String time;
    // Starts at 1 while teeOffTypeText starts as "Single Tee". setTeeOffType does not touch
    // teeOffTypeText, so a caller that changes one must set the other itself.
    private int teeOffType = 1;
    private boolean expanded = false;
    private boolean isDetailCell = false;
    // Defaults to true, so a row counts as the last group of its cell until a caller clears it.
    private boolean isLastGroupOfCell = true;
    private int playerInfoNo = 0;
    private int condition;
    private TeeSheetInfoFragment.TeeSheetCellType cellType = TeeSheetInfoFragment.TeeSheetCellType.CELLTEENORMAL;
    private int parentTeeOffType = 1;
    private String parentTime = "";
    private String teeOffTypeText = "Single Tee";
    private int status = 1;
    // Stays null after the no-argument constructor until setTees is called. The copy constructor
    // needs it to be non-null.
    private ArrayList<TeeSlot> tees;
    private boolean onlineAcivityAllowed = true;
    private int position;
    private boolean hideTees;
    private int playerPosition;
    private boolean defaultSelection;
    private boolean longTapEnabled = false;
    private boolean newLotteryReservation;

    public TimeSlotTeeTime()
    {
    }

    // Copies another row value by value. The source must hold a non-null tee list, because
    // ArrayList's copying constructor throws NullPointerException on null.
    public TimeSlotTeeTime(TimeSlotTeeTime timeSlotTeeTime)
    {
        this.time = timeSlotTeeTime.getTime();
        // This is a new ArrayList holding the same TeeSlot objects. Adding or removing tees on the
        // copy leaves the source list alone, but a change made to a TeeSlot inside it is seen
        // through both rows.
        this.tees = new ArrayList<>(timeSlotTeeTime.getTees());
        this.cellType = timeSlotTeeTime.getCellType();
        this.condition = timeSlotTeeTime.getCondition();
        this.expanded = timeSlotTeeTime.expanded;
        this.parentTeeOffType = timeSlotTeeTime.getParentTeeOffType();
        this.playerInfoNo = timeSlotTeeTime.getPlayerInfoNo();
        this.status = timeSlotTeeTime.getStatus();
        this.teeOffTypeText = timeSlotTeeTime.getTeeOffTypeText();
        this.isDetailCell = timeSlotTeeTime.isDetailCell;
        this.isLastGroupOfCell = timeSlotTeeTime.isLastGroupOfCell;
        this.onlineAcivityAllowed = timeSlotTeeTime.isOnlineAcivityAllowed();
        this.teeOffType = timeSlotTeeTime.getTeeOffType();
        this.position = timeSlotTeeTime.getPosition();
        this.hideTees = timeSlotTeeTime.isHideTees();
        this.playerPosition = timeSlotTeeTime.getPlayerPosition();
        this.defaultSelection = timeSlotTeeTime.isDefaultSelection();
        this.longTapEnabled = timeSlotTeeTime.isLongTapEnabled();
        this.newLotteryReservation = timeSlotTeeTime.isNewLotteryReservation();

    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getTeeOffType() {
        return teeOffType;
    }

    public void setTeeOffType(int teeOffType) {
        this.teeOffType = teeOffType;
    }


    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isDetailCell() {
        return isDetailCell;
    }

    public void setIsDetailCell(boolean isDetailCell) {
        this.isDetailCell = isDetailCell;
    }

    public boolean isLastGroupOfCell() {
        return isLastGroupOfCell;
    }

    public void setIsLastGroupOfCell(boolean isLastGroupOfCell) {
        this.isLastGroupOfCell = isLastGroupOfCell;
    }

    public int getPlayerInfoNo() {
        return playerInfoNo;
    }

    public void setPlayerInfoNo(int playerInfoNo) {
        this.playerInfoNo = playerInfoNo;
    }

    public int getParentTeeOffType() {
        return parentTeeOffType;
    }

    public void setParentTeeOffType(int parentTeeOffType) {
        this.parentTeeOffType = parentTeeOffType;
    }

    public String getTeeOffTypeText() {
        return teeOffTypeText;
    }

    public void setTeeOffTypeText(String teeOffTypeText) {
        this.teeOffTypeText = teeOffTypeText;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCondition() {
        return condition;
    }

    public void setCondition(int condition) {
        this.condition = condition;
    }

    public ArrayList<TeeSlot> getTees() {
        return tees;
    }

    public void setTees(ArrayList<TeeSlot> tees) {
        this.tees = tees;
    }

    public TeeSheetInfoFragment.TeeSheetCellType getCellType() {
        return cellType;
    }

    public void setCellType(TeeSheetInfoFragment.TeeSheetCellType cellType) {
        this.cellType = cellType;
    }

    public String getParentTime() {
        return parentTime;
    }

    public void setParentTime(String parentTime) {
        this.parentTime = parentTime;
    }

    // Uses Object.clone, which does not throw here because the class implements Cloneable. It is a
    // shallow copy, so the clone and the source point to one tees list, and an add or remove
    // through either shows in both, unlike the copy constructor.
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public boolean isOnlineAcivityAllowed() {
        return onlineAcivityAllowed;
    }

    public void setOnlineAcivityAllowed(boolean onlineAcivityAllowed) {
        this.onlineAcivityAllowed = onlineAcivityAllowed;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isDefaultSelection() {
        return defaultSelection;
    }

    public void setDefaultSelection(boolean defaultSelection) {
        this.defaultSelection = defaultSelection;
    }

    public boolean isHideTees() {
        return hideTees;
    }

    public void setHideTees(boolean hideTees) {
        this.hideTees = hideTees;
    }


    public int getPlayerPosition() {
        return playerPosition;
    }

    public void setPlayerPosition(int playerPosition) {
        this.playerPosition = playerPosition;
    }

    public boolean isLongTapEnabled() {
        return longTapEnabled;
    }

    public void setLongTapEnabled(boolean longTapEnabled) {
        this.longTapEnabled = longTapEnabled;
    }

    public boolean isNewLotteryReservation() {
        return newLotteryReservation;
    }

    public void setNewLotteryReservation(boolean newLotteryReservation) {
        this.newLotteryReservation = newLotteryReservation;
    }
}
