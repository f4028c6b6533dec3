/*
 * Integer-array attribute with a fixed name and id; it adds no checks beyond
 * AbstractIntArrayAttribute, which also supplies copyTo.
 */
package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

public class BoundingBoxAttribute extends AbstractIntArrayAttribute {

	public static final String NAME = "BoundingBox";

	public static final int ID = 0x42;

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
	public void copyFrom(final BoundingBoxAttribute source) {
		source.copyTo(this);
	}
}
