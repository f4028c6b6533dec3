package com.selverix.d2e.transform.component.pcl.driver.media;

import java.awt.Point;
import java.util.HashMap;

/**
 * A named paper size, portrait, in millimetres. The names are those of the PCL XL MediaSize
 * attribute; "Default" is Letter.
 */
public class MediaSize {

	private static final HashMap sizes = new HashMap();

	public static final MediaSize DEFAULT = add("Letter", 215.9, 279.4);

	static {
		sizes.put("Default", DEFAULT);
		add("Legal", 215.9, 355.6);
		add("A4", 210, 297);
		add("Exec", 184.15, 266.7);
		add("LedgerP", 279.4, 431.8);
		add("A3", 297, 420);
		add("COM10", 104.775, 241.3);
		add("Monarch", 98.425, 190.5);
		add("C5", 162, 229);
		add("DL", 110, 220);
		add("JB4", 257, 364);
		add("JB5", 182, 257);
		add("B5", 176, 250);
		add("JPostcard", 100, 148);
		add("JDoublePostcard", 200, 148);
		add("A5", 148, 210);
		add("A6", 105, 148);
		add("JB6", 128, 182);
		add("JIS8K", 270, 390);
		add("JIS16K", 195, 270);
		add("JISExec", 216, 330);
	}

	private final String name;

	private final double width;

	private final double height;

	private MediaSize(String name, double width, double height) {
		this.name = name;
		this.width = width;
		this.height = height;
	}

	private static MediaSize add(String name, double width, double height) {
		MediaSize size = new MediaSize(name, width, height);
		sizes.put(name, size);
		return size;
	}

	/**
	 * The size of that name, or null for a name it does not know.
	 */
	public static MediaSize get(String name) {
		return (MediaSize) sizes.get(name);
	}

	/**
	 * Writes this size into size, in dots at the resolution given in x and y: Letter at 600 dpi
	 * is 5100 x 6600.
	 */
	public void applyTo(Point size, Point resolution) {
		size.x = (int) Math.round(width * resolution.x / 25.4);
		size.y = (int) Math.round(height * resolution.y / 25.4);
	}

	public String toString() {
		return name;
	}
}
