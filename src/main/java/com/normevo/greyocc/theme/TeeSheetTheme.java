/*
 * Holds the tee-sheet colours as ThemeColor objects: one default, background/time pairs for
 * crossover, lottery, double-tee, shotgun, block and group-block slots, background/foreground
 * pairs for reserved and event slots, and the reserve-now and tee-separator colours. Every field
 * gets its own ThemeColor at construction, so a new instance is usable without any setter call.
 * Getters hand back the held reference and setters replace it with whatever is passed. Theme
 * creates one per instance and exposes it through getTeeSheetTheme.
 */
package com.normevo.greyocc.theme;

public class TeeSheetTheme {
	/**
	 * The first ThemeColor arguments here run from 1 to 22 with 4 and 18 unused. Values 7 to 12
	 * also appear in ThemeFontColor's defaults, so these numbers are not distinct across the two
	 * classes.
	 */
	private ThemeColor defaultColor = new ThemeColor(1, "FFFFFF", 0, 0, 0);
	private ThemeColor defaultReserveSlot = new ThemeColor(2, "15AB0A", 0, 0, 0);
	private ThemeColor crossOverBackground = new ThemeColor(3, "4FA970", 0, 0, 0);
	private ThemeColor crossOverTime = new ThemeColor(5, "6F325D", 0, 0, 0);
	private ThemeColor lotteryBackground = new ThemeColor(6, "16C310", 0, 0, 0);
	private ThemeColor lotteryTime = new ThemeColor(7, "13866F", 0, 0, 0);
	private ThemeColor doubleTeeBackground = new ThemeColor(8, "5CD1C9", 0, 0, 0);
	private ThemeColor doubleTeeTime = new ThemeColor(9, "00A99D", 0, 0, 0);
	private ThemeColor shotgunBackground = new ThemeColor(10, "ED1202", 0, 0, 0);
	private ThemeColor shotgunTime = new ThemeColor(11, "F2EA0A", 0, 0, 0);
	private ThemeColor blockBackground = new ThemeColor(12, "787108", 0, 0, 0);
	private ThemeColor blockTime = new ThemeColor(13, "4D4323", 0, 0, 0);
	private ThemeColor groupBlockBackground = new ThemeColor(14, "050DFA", 0, 0, 0);
	private ThemeColor groupBlockTime = new ThemeColor(15, "E50E15", 0, 0, 0);
	/**
	 * This default string is lower case while the others are upper case, so a case-sensitive
	 * string comparison will not match it against an equal upper-case code.
	 */
	private ThemeColor reservedBackground = new ThemeColor(16, "ffffff", 0, 0, 0);
	private ThemeColor reservedForeground = new ThemeColor(17, "000000", 0, 0, 0);
	/**
	 * reserveNowForeground and teesSeparator start from the same string but are separate objects,
	 * so a change made through one getter leaves the other untouched.
	 */
	private ThemeColor reserveNowForeground = new ThemeColor(19, "237F40", 0, 0, 0);
	private ThemeColor teesSeparator = new ThemeColor(20, "237F40", 0, 0, 0);
	/**
	 * The event pair starts from the same strings as defaultColor and defaultReserveSlot, again as
	 * separate objects.
	 */
	private ThemeColor eventBg = new ThemeColor(21, "FFFFFF", 0, 0, 0);
	private ThemeColor eventFg = new ThemeColor(22, "15AB0A", 0, 0, 0);

	/**
	 * Java runs the field initializers here after super(), so each instance gets a fresh set of
	 * default colours.
	 */
	public TeeSheetTheme() {
		super();
	}

	/**
	 * Returns the held reference, not a copy, so any change made through the returned object is
	 * seen by this theme.
	 */
	public ThemeColor getDefaultColor() {
		return defaultColor;
	}

	/**
	 * Stores the argument as given with no null check; after a null is set, the matching getter
	 * returns null.
	 */
	public void setDefaultColor(ThemeColor defaultColor) {
		this.defaultColor = defaultColor;
	}

	public ThemeColor getDefaultReserveSlot() {
		return defaultReserveSlot;
	}

	public void setDefaultReserveSlot(ThemeColor defaultReserveSlot) {
		this.defaultReserveSlot = defaultReserveSlot;
	}

	public ThemeColor getCrossOverBackground() {
		return crossOverBackground;
	}

	public void setCrossOverBackground(ThemeColor crossOverBackground) {
		this.crossOverBackground = crossOverBackground;
	}

	public ThemeColor getCrossOverTime() {
		return crossOverTime;
	}

	public void setCrossOverTime(ThemeColor crossOverTime) {
		this.crossOverTime = crossOverTime;
	}

	public ThemeColor getLotteryBackground() {
		return lotteryBackground;
	}

	public void setLotteryBackground(ThemeColor lotteryBackground) {
		this.lotteryBackground = lotteryBackground;
	}

	public ThemeColor getLotteryTime() {
		return lotteryTime;
	}

	public void setLotteryTime(ThemeColor lotteryTime) {
		this.lotteryTime = lotteryTime;
	}

	public ThemeColor getDoubleTeeBackground() {
		return doubleTeeBackground;
	}

	public void setDoubleTeeBackground(ThemeColor doubleTeeBackground) {
		this.doubleTeeBackground = doubleTeeBackground;
	}

	public ThemeColor getDoubleTeeTime() {
		return doubleTeeTime;
	}

	public void setDoubleTeeTime(ThemeColor doubleTeeTime) {
		this.doubleTeeTime = doubleTeeTime;
	}

	public ThemeColor getShotgunBackground() {
		return shotgunBackground;
	}

	public void setShotgunBackground(ThemeColor shotgunBackground) {
		this.shotgunBackground = shotgunBackground;
	}

	public ThemeColor getShotgunTime() {
		return shotgunTime;
	}

	public void setShotgunTime(ThemeColor shotgunTime) {
		this.shotgunTime = shotgunTime;
	}

	public ThemeColor getBlockBackground() {
		return blockBackground;
	}

	public void setBlockBackground(ThemeColor blockBackground) {
		this.blockBackground = blockBackground;
	}

	public ThemeColor getBlockTime() {
		return blockTime;
	}

	public void setBlockTime(ThemeColor blockTime) {
		this.blockTime = blockTime;
	}

	public ThemeColor getGroupBlockBackground() {
		return groupBlockBackground;
	}

	public void setGroupBlockBackground(ThemeColor groupBlockBackground) {
		this.groupBlockBackground = groupBlockBackground;
	}

	public ThemeColor getGroupBlockTime() {
		return groupBlockTime;
	}

	public void setGroupBlockTime(ThemeColor groupBlockTime) {
		this.groupBlockTime = groupBlockTime;
	}

	public ThemeColor getReservedBackground() {
		return reservedBackground;
	}

	public void setReservedBackground(ThemeColor reservedBackground) {
		this.reservedBackground = reservedBackground;
	}

	public ThemeColor getReservedForeground() {
		return reservedForeground;
	}

	public void setReservedForeground(ThemeColor reservedForeground) {
		this.reservedForeground = reservedForeground;
	}

	public ThemeColor getReserveNowForeground() {
		return reserveNowForeground;
	}

	public void setReserveNowForeground(ThemeColor reserveNowForeground) {
		this.reserveNowForeground = reserveNowForeground;
	}

	public ThemeColor getTeesSeparator() {
		return teesSeparator;
	}

	public void setTeesSeparator(ThemeColor teesSeparator) {
		this.teesSeparator = teesSeparator;
	}

	public ThemeColor getEventBg() {
		return eventBg;
	}

	public void setEventBg(ThemeColor eventBg) {
		this.eventBg = eventBg;
	}

	public ThemeColor getEventFg() {
		return eventFg;
	}

	public void setEventFg(ThemeColor eventFg) {
		this.eventFg = eventFg;
	}

}
