/*
 * Models one row of a multi-reservation screen, joining a player, a reservation and an optional
 * lottery reservation with its index values and display flags. The first constructor builds a
 * player row, setting type, player, reservation, player limit and selected index. The second
 * builds a reservation row, setting reservation, player limit, selected index and reservation
 * index. The second leaves playerTeeTime null and type at its default of 1. Every other field
 * keeps its default until its setter runs, and no method computes one field from another.
 */
package com.normevo.greyocc.dao.teetime;

public class MultiReservationViewable {
    /**
     * Starts at 1. Only the first constructor overwrites it, so rows built with the second
     * constructor report 1 unless setType is called.
     */
    private int type = 1;
    private PlayerTeeTime playerTeeTime;
    private ReservationTeeTimeExtended reservationTeeTime;
    /**
     * maxPlayer is set by both constructors. minPlayer is set by neither, so it starts at 0, and
     * nothing here keeps it at or below maxPlayer.
     */
    private int maxPlayer;
    private int selectedIndex;
    /**
     * Neither constructor sets parentIndex, so it starts at 0. reservationIndex is set only by the
     * second constructor and is 0 for rows built with the first.
     */
    private int reservationIndex;
    private int parentIndex;

    /**
     * The boolean defaults split two ways. hidden, lotteryReservation and showBackButton start
     * false, while imgCross, showIndividualHeader, showLotteryPanel, tbdClickable, editable and
     * showLastReservations start true.
     */
    private boolean hidden;
    private boolean imgCross = true;
    private boolean showIndividualHeader = true;
    private int minPlayer;

    private boolean showLotteryPanel = true;
    private boolean tbdClickable = true;
    /**
     * Starts at 0 and is never derived from maxPlayer or the players present. It changes only
     * through setFreeSlots.
     */
    private int freeSlots = 0;
    /**
     * This flag and the lottery reservation object below are set separately. A row can therefore
     * carry one without the other, so readers must check both.
     */
    private boolean lotteryReservation;
    private LotteryReservationTeeTimeExtended lotteryReservationTeeTimeExtended;
    private boolean editable = true;
    private boolean showBackButton = false;

    private boolean showLastReservations = true;

    /**
     * Player-row constructor. It overrides the type default and leaves reservationIndex and
     * parentIndex at 0.
     */
    public MultiReservationViewable(int type, PlayerTeeTime playerTeeTime, ReservationTeeTimeExtended reservationTeeTime, int maxPlayer, int selectedIndex) {
        this.type = type;
        this.playerTeeTime = playerTeeTime;
        this.reservationTeeTime = reservationTeeTime;
        this.maxPlayer = maxPlayer;
        this.selectedIndex = selectedIndex;
    }

    /**
     * Reservation-row constructor. It takes no player, so getPlayerTeeTime returns null until
     * setPlayerTeeTime is called.
     */
    public MultiReservationViewable(ReservationTeeTimeExtended reservationTeeTime, int maxPlayer, int selectedIndex, int reservationIndex) {
        this.reservationTeeTime = reservationTeeTime;
        this.maxPlayer = maxPlayer;
        this.selectedIndex = selectedIndex;
        this.reservationIndex = reservationIndex;
    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public PlayerTeeTime getPlayerTeeTime() {
        return playerTeeTime;
    }

    public void setPlayerTeeTime(PlayerTeeTime playerTeeTime) {
        this.playerTeeTime = playerTeeTime;
    }

    public ReservationTeeTimeExtended getReservationTeeTime() {
        return reservationTeeTime;
    }

    public void setReservationTeeTime(ReservationTeeTimeExtended reservationTeeTime) {
        this.reservationTeeTime = reservationTeeTime;
    }

    public int getMaxPlayer() {
        return maxPlayer;
    }

    /**
     * Accepts any int, including zero or negative values. No range is enforced.
     */
    public void setMaxPlayer(int maxPlayer) {
        this.maxPlayer = maxPlayer;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public int getParentIndex() {
        return parentIndex;
    }

    public void setParentIndex(int parentIndex) {
        this.parentIndex = parentIndex;
    }

    public int getReservationIndex() {
        return reservationIndex;
    }

    public void setReservationIndex(int reservationIndex) {
        this.reservationIndex = reservationIndex;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public LotteryReservationTeeTimeExtended getLotteryReservationTeeTimeExtended() {
        return lotteryReservationTeeTimeExtended;
    }

    public void setLotteryReservationTeeTimeExtended(LotteryReservationTeeTimeExtended lotteryReservationTeeTimeExtended) {
        this.lotteryReservationTeeTimeExtended = lotteryReservationTeeTimeExtended;
    }

    public boolean isLotteryReservation() {
        return lotteryReservation;
    }

    public void setLotteryReservation(boolean lotteryReservation) {
        this.lotteryReservation = lotteryReservation;
    }

    public boolean isImgCross() {
        return imgCross;
    }

    public void setImgCross(boolean imgCross) {
        this.imgCross = imgCross;
    }

    public boolean isShowIndividualHeader() {
        return showIndividualHeader;
    }

    public void setShowIndividualHeader(boolean showIndividualHeader) {
        this.showIndividualHeader = showIndividualHeader;
    }

    public int getMinPlayer() {
        return minPlayer;
    }

    public void setMinPlayer(int minPlayer) {
        this.minPlayer = minPlayer;
    }

    public boolean isShowLotteryPanel() {
        return showLotteryPanel;
    }

    public void setShowLotteryPanel(boolean showLotteryPanel) {
        this.showLotteryPanel = showLotteryPanel;
    }

    public int getFreeSlots() {
        return freeSlots;
    }

    public void setFreeSlots(int freeSlots) {
        this.freeSlots = freeSlots;
    }

    public boolean isTbdClickable() {
        return tbdClickable;
    }

    public void setTbdClickable(boolean tbdClickable) {
        this.tbdClickable = tbdClickable;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public boolean isShowBackButton() {
        return showBackButton;
    }

    public void setShowBackButton(boolean showBackButton) {
        this.showBackButton = showBackButton;
    }

    public boolean isShowLastReservations() {
        return showLastReservations;
    }

    public void setShowLastReservations(boolean showLastReservations) {
        this.showLastReservations = showLastReservations;
    }
}
