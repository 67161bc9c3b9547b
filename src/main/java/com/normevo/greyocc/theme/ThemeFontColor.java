/*
 * Holds six font colours (primary, secondary, accent, disabled, background, side-menu) and an id
 * that starts at -3. Typography creates one per instance. Theme's shortcuts read only the primary,
 * disabled and background entries, so the other three are reached only through the getters here.
 */
package com.normevo.greyocc.theme;

public class ThemeFontColor {
	private int fontColorId = -3;
	/**
	 * Primary, secondary, accent and side-menu start from the same string but are four separate
	 * objects, so changing one leaves the others untouched.
	 */
	private ThemeColor fontPrimaryColor = new ThemeColor(7, "FFFFFF", 0, 0, 0);
	private ThemeColor fontSecondaryColor = new ThemeColor(8, "FFFFFF", 0, 0, 0);
	private ThemeColor fontAccentColor = new ThemeColor(9, "FFFFFF", 0, 0, 0);
	private ThemeColor fontDisableColor = new ThemeColor(10, "EFEFEF", 0, 0, 0);
	private ThemeColor fontBackgroundColor = new ThemeColor(11, "1E0909", 0, 0, 0);
	private ThemeColor fontSideMenuColor = new ThemeColor(12, "FFFFFF", 0, 0, 0);

	public ThemeFontColor() {
		super();
	}

	public int getFontColorId() {
		return fontColorId;
	}

	/**
	 * Stores the id as given with no range check, so any int can replace the -3 default.
	 */
	public void setFontColorId(int fontColorId) {
		this.fontColorId = fontColorId;
	}

	public ThemeColor getFontPrimaryColor() {
		return fontPrimaryColor;
	}

	public void setFontPrimaryColor(ThemeColor fontPrimaryColor) {
		this.fontPrimaryColor = fontPrimaryColor;
	}

	public ThemeColor getFontSecondaryColor() {
		return fontSecondaryColor;
	}

	public void setFontSecondaryColor(ThemeColor fontSecondaryColor) {
		this.fontSecondaryColor = fontSecondaryColor;
	}

	public ThemeColor getFontAccentColor() {
		return fontAccentColor;
	}

	public void setFontAccentColor(ThemeColor fontAccentColor) {
		this.fontAccentColor = fontAccentColor;
	}

	public ThemeColor getFontDisableColor() {
		return fontDisableColor;
	}

	public void setFontDisableColor(ThemeColor fontDisableColor) {
		this.fontDisableColor = fontDisableColor;
	}

	public ThemeColor getFontBackgroundColor() {
		return fontBackgroundColor;
	}

	public void setFontBackgroundColor(ThemeColor fontBackgroundColor) {
		this.fontBackgroundColor = fontBackgroundColor;
	}

	public ThemeColor getFontSideMenuColor() {
		return fontSideMenuColor;
	}

	public void setFontSideMenuColor(ThemeColor fontSideMenuColor) {
		this.fontSideMenuColor = fontSideMenuColor;
	}

}
