/*
 * Holds an ad's colours and text: background and text colours as separate 0–255 red, green and
 * blue parts.
 */
package com.galribex.model;

public final class DisplayStyle {
	public int backgroundBlue;
	public int backgroundGreen;
	public int backgroundRed;
	public String text;
	public int textBlue;
	public int textGreen;
	public int textRed;
	public int textSize;

	/**
	 * Defaults to white background, black text, size 30, and empty text.
	 */
	public DisplayStyle() {
		super();
		this.backgroundRed = 255;
		this.backgroundGreen = 255;
		this.backgroundBlue = 255;
		this.textRed = 0;
		this.textGreen = 0;
		this.textBlue = 0;
		this.textSize = 30;
		this.text = "";
	}
}
