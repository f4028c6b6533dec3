/*
 * Integer attribute with a fixed name and id; storage and copyTo come from AbstractIntAttribute,
 * with no range check added.
 */
package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

public class SourceWidthAttribute extends AbstractIntAttribute {

	public static final String NAME = "SourceWidth";

	public static final int ID = 0x6c;

	@Override
	public String getName() {
		return NAME;
	}

	@Override
	public int getId() {
		return ID;
	}

	/**
	 * Copies from source into this instance by having the source run copyTo.
	 */
	public void copyFrom(final SourceWidthAttribute source) {
		source.copyTo(this);
	}
}
