/*
 * Integer attribute with a fixed name and id; storage and copyTo come from AbstractIntAttribute,
 * with no range check added.
 */
package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

public class DashOffsetAttribute extends AbstractIntAttribute {

	public static final String NAME = "DashOffset";

	public static final int ID = 0x43;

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
	public void copyFrom(final DashOffsetAttribute source) {
		source.copyTo(this);
	}

}
