/*
 * Point attribute with a fixed name and id; its coordinates and copyTo come from
 * AbstractPointAttribute.
 */
package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

public class StartPointAttribute extends AbstractPointAttribute {

	public static final String NAME = "StartPoint";

	public static final int ID = 0x4f;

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
	public void copyFrom(final StartPointAttribute source) {
		source.copyTo(this);
	}
}
