package com.selverix.d2e.transform.component.pcl.driver.state;

import com.selverix.d2e.transform.component.pcl.driver.font.FontEncoding;

/**
 * Attributes of a primary or secondary PCL font: pitch (characters per inch), point size,
 * spacing, style, weight, symbol set and the id of a downloaded font.
 */
public class PrintState implements Cloneable {

	private int style = 0;

	private float fontSize = 12;

	private float pitch = 10;

	private int spacing = 0;

	private int weight = 0;

	private FontEncoding symbolSet = FontEncoding.forName("8U");

	private boolean underline;

	private int fontId = -1;

	private boolean doubleByte;

	private boolean transparent;

	public void setStyle(int style) {
		this.style = style;
	}

	public void setFontSize(float fontSize) {
		this.fontSize = fontSize;
	}

	public void setPitch(float pitch) {
		// The pitch is a divisor; 0 keeps the current one.
		if (pitch > 0) {
			this.pitch = pitch;
		}
	}

	public float getPitch() {
		return pitch;
	}

	/**
	 * Sets the spacing: 0 fixed, 1 proportional.
	 */
	public void setSpacing(int spacing) {
		this.spacing = spacing;
	}

	/**
	 * Whether the spacing is fixed, so every character advances by the pitch.
	 */
	public boolean isFixedSpacing() {
		return spacing == 0;
	}

	public void setWeight(int weight) {
		this.weight = weight;
	}

	public void setSymbolSet(FontEncoding symbolSet) {
		this.symbolSet = symbolSet;
	}

	public FontEncoding getSymbolSet() {
		return symbolSet;
	}

	public void setUnderline(boolean underline) {
		this.underline = underline;
	}

	public void setFontId(int fontId) {
		this.fontId = fontId;
	}

	public int getFontId() {
		return fontId;
	}

	public void setDoubleByte(boolean doubleByte) {
		this.doubleByte = doubleByte;
	}

	public boolean isDoubleByte() {
		return doubleByte;
	}

	public void setTransparent(boolean transparent) {
		this.transparent = transparent;
	}

	@Override
	public Object clone() {
		try {
			return super.clone();
		}
		catch (CloneNotSupportedException e) {
			throw new InternalError(e);
		}
	}
}
