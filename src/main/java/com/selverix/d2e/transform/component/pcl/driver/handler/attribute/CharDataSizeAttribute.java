/*
 * Integer attribute with a fixed name and id; storage and copyTo come from AbstractIntAttribute,
 * with no range check added.
 */
package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

public class CharDataSizeAttribute extends AbstractIntAttribute {

	public static final String NAME = "CharDataSize";

	public static final int ID = 0xa3;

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
	public void copyFrom(final CharDataSizeAttribute source) {
		source.copyTo(this);
	}
}
