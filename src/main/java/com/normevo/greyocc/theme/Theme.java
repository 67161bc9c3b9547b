/*
 * Groups one complete theme: an id, type and name plus a palette, typography and four sub-themes,
 * each created fresh with its defaults. Besides plain accessors, six shortcut getters walk into
 * the palette or the typography's font colours and return one colour string, so callers need not
 * chain the lookups.
 */
package com.normevo.greyocc.theme;

public class Theme {
	/**
	 * Starts at -1, with type 1 and name "Default", until a setter replaces them; Typography and
	 * ThemeFontColor start their own ids at -2 and -3.
	 */
	private int themeId = -1;
	private int themeType = 1;
	private String themeName = "Default";
	private Pallet palette = new Pallet();
	private Typography typography = new Typography();
	private TeeSheetTheme teeSheetTheme = new TeeSheetTheme();
	private ActivitiesSheetTheme activitiesSheetTheme = new ActivitiesSheetTheme();
	private MemberLoginTheme memberLoginTheme = new MemberLoginTheme();
	private HomePageTheme homePageTheme = new HomePageTheme();

	public Theme() {
		super();
	}

	public int getThemeId() {
		return themeId;
	}

	public void setThemeId(int themeId) {
		this.themeId = themeId;
	}

	public int getThemeType() {
		return themeType;
	}

	public void setThemeType(int themeType) {
		this.themeType = themeType;
	}

	public String getThemeName() {
		return themeName;
	}

	public void setThemeName(String themeName) {
		this.themeName = themeName;
	}

	public Pallet getPalette() {
		return palette;
	}

	public void setPalette(Pallet palette) {
		this.palette = palette;
	}

	public Typography getTypography() {
		return typography;
	}

	public void setTypography(Typography typography) {
		this.typography = typography;
	}

	public TeeSheetTheme getTeeSheetTheme() {
		return teeSheetTheme;
	}

	public void setTeeSheetTheme(TeeSheetTheme teeSheetTheme) {
		this.teeSheetTheme = teeSheetTheme;
	}

	public ActivitiesSheetTheme getActivitiesSheetTheme() {
		return activitiesSheetTheme;
	}

	public MemberLoginTheme getMemberLoginTheme() {
		return memberLoginTheme;
	}

	public void setActivitiesSheetTheme(ActivitiesSheetTheme activitiesSheetTheme) {
		this.activitiesSheetTheme = activitiesSheetTheme;
	}

	public void setMemberLoginTheme(MemberLoginTheme memberLoginTheme) {
		this.memberLoginTheme = memberLoginTheme;
	}

	public HomePageTheme getHomePageTheme() {
		return homePageTheme;
	}

	public void setHomePageTheme(HomePageTheme homePageTheme) {
		this.homePageTheme = homePageTheme;
	}

	/**
	 * Follows typography, then its ThemeFontColor, then the ThemeColor, and calls getColorCode; if
	 * any link was set to null, this throws NullPointerException instead of returning null.
	 */
	public String getFontBackgroundColor() {
		return getTypography().getFontColor().getFontBackgroundColor().getColorCode();
	}

	public String getFontPrimaryColor() {
		return getTypography().getFontColor().getFontPrimaryColor().getColorCode();
	}

	/**
	 * Reads ThemeFontColor's fontDisableColor field; the shortcut's name differs from it by one
	 * letter.
	 */
	public String getFontDisabledColor() {
		return getTypography().getFontColor().getFontDisableColor().getColorCode();
	}

	/**
	 * The palette shortcuts take the same path through Pallet's colour getters and follow the same
	 * null rule.
	 */
	public String getAccentColor() {
		return getPalette().getAccentColor().getColorCode();
	}

	public String getSecondaryColor() {
		return getPalette().getSecondaryColor().getColorCode();
	}

	public String getPrimaryColor() {
		return getPalette().getPrimaryColor().getColorCode();
	}

}
