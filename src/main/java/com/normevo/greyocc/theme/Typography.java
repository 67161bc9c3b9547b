/*
 * Bundles a font colour set, font family and font style under a name and an id that starts at -2,
 * with each part created fresh per instance. Theme holds one and reaches colour strings through
 * getFontColor.
 */
package com.normevo.greyocc.theme;

public class Typography {
	private int typographyId = -2;
	private String typographyName = "Default Typography";
	private ThemeFontColor fontColor = new ThemeFontColor();
	private FontFamily fontFamily = new FontFamily();
	private FontStyle fontStyle = new FontStyle();

	public Typography() {
		super();
	}

	public int getTypographyId() {
		return typographyId;
	}

	public void setTypographyId(int typographyId) {
		this.typographyId = typographyId;
	}

	public String getTypographyName() {
		return typographyName;
	}

	public void setTypographyName(String typographyName) {
		this.typographyName = typographyName;
	}

	/**
	 * Theme's font shortcuts need this to return a non-null ThemeFontColor; passing null to
	 * setFontColor makes them throw.
	 */
	public ThemeFontColor getFontColor() {
		return fontColor;
	}

	public void setFontColor(ThemeFontColor fontColor) {
		this.fontColor = fontColor;
	}

	public FontFamily getFontFamily() {
		return fontFamily;
	}

	public void setFontFamily(FontFamily fontFamily) {
		this.fontFamily = fontFamily;
	}

	public FontStyle getFontStyle() {
		return fontStyle;
	}

	public void setFontStyle(FontStyle fontStyle) {
		this.fontStyle = fontStyle;
	}
}
