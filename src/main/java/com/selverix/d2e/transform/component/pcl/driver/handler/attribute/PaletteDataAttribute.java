/*
 * Attribute named PaletteData with id 6, stored as a float array by AbstractFloatArrayAttribute;
 * this class adds only its name, id and typed copyTo.
 */
package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

/**
 * Name:     PaletteData</br>
 * Code:     6</br>
 */
public class PaletteDataAttribute extends AbstractFloatArrayAttribute {
	public static final String NAME = "PaletteData";
	
	/** <pre>PaletteData</pre> code */
	public static final int CODE = 6;

	/**
	 * Delegates wholly to the parent copy.
	 */
	public void copyTo(PaletteDataAttribute paletteDataAttribute) {
		super.copyTo(paletteDataAttribute);
	}

	@Override
	public String getName() {
		return NAME;
	}

	@Override
	public int getId() {
		return CODE;
	}

}
