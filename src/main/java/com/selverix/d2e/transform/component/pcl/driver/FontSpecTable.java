package com.selverix.d2e.transform.component.pcl.driver;

import java.awt.Color;
import java.util.HashMap;

/**
 * Fill patterns by kind: solid, white, the eight shade bands, the six cross-hatches and the
 * user-defined patterns downloaded by id (ESC*c#W). The page state writes its colour and mode
 * into the entry it selects.
 */
public class FontSpecTable {

	/**
	 * A pattern: its kind, a shade in percent or a hatch number, the data of a user-defined
	 * pattern, and the colour and mode (0 or 1) it was last selected with.
	 */
	public static class FontSpec {

		public final String kind;

		public final int value;

		public final byte[] data;

		public int mode;

		public Color color;

		public FontSpec(String kind, int value, byte[] data) {
			this.kind = kind;
			this.value = value;
			this.data = data;
		}

		public String toString() {
			return kind + " " + value;
		}
	}

	public static final FontSpec SOLID = new FontSpec("solid", 100, null);
	public static final FontSpec WHITE = new FontSpec("white", 0, null);
	public static final FontSpec SHADE_2 = new FontSpec("shade", 2, null);
	public static final FontSpec SHADE_10 = new FontSpec("shade", 10, null);
	public static final FontSpec SHADE_20 = new FontSpec("shade", 20, null);
	public static final FontSpec SHADE_35 = new FontSpec("shade", 35, null);
	public static final FontSpec SHADE_55 = new FontSpec("shade", 55, null);
	public static final FontSpec SHADE_80 = new FontSpec("shade", 80, null);
	public static final FontSpec SHADE_99 = new FontSpec("shade", 99, null);
	public static final FontSpec HATCH_1 = new FontSpec("hatch", 1, null);
	public static final FontSpec HATCH_2 = new FontSpec("hatch", 2, null);
	public static final FontSpec HATCH_3 = new FontSpec("hatch", 3, null);
	public static final FontSpec HATCH_4 = new FontSpec("hatch", 4, null);
	public static final FontSpec HATCH_5 = new FontSpec("hatch", 5, null);
	public static final FontSpec HATCH_6 = new FontSpec("hatch", 6, null);

	private final HashMap patterns = new HashMap();

	/**
	 * Stores a user-defined pattern under id, replacing the one there.
	 */
	public void define(int id, byte[] data) {
		patterns.put(Integer.valueOf(id), new FontSpec("user", id, data));
	}

	/**
	 * The user-defined pattern of that id, or null if none is defined.
	 */
	public FontSpec lookup(int id) {
		return (FontSpec) patterns.get(Integer.valueOf(id));
	}
}
