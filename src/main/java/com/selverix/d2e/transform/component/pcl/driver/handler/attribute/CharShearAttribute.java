/*
 * Two-number attribute with a fixed name and id; it keeps the inherited parse check and copyTo.
 */
package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

public class CharShearAttribute extends AbstractNumericArrayAttribute {

	public static final String NAME = "CharShear";

	public static final int ID = 0xa5;

	@Override
	public String getName() {
		return NAME;
	}

	@Override
	public int getId() {
		return ID;
	}

	/**
	 * Copies from source into this instance by having the source run copyTo on it.
	 */
	public void copyFrom(final CharShearAttribute source) {
		source.copyTo(this);
	}
}
