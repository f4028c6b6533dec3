/*
 * Two-number attribute with a fixed name and id; it overrides no parse check, unlike CharScale and
 * UnitsPerMeasure.
 */
package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

public class CustomMediaSizeAttribute extends AbstractNumericArrayAttribute {

	public static final String NAME = "CustomMediaSize";

	public static final int ID = 0x2f;

	@Override
	public String getName() {
		return NAME;
	}

	@Override
	public int getId() {
		return ID;
	}

	/**
	 * Copies from source into this instance by letting the source run copyTo.
	 */
	public void copyFrom(final CustomMediaSizeAttribute source) {
		source.copyTo(this);
	}

}
