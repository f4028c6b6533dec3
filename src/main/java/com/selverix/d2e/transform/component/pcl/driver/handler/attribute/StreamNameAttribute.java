/*
 * Array attribute with a fixed name and id; it adds no checks to AbstractFloatArrayAttribute,
 * which supplies copyTo.
 */
package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

public class StreamNameAttribute extends AbstractFloatArrayAttribute {

	public static final String NAME = "StreamName";

	public static final int ID = 0x8b;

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
	public void copyFrom(final StreamNameAttribute source) {
		source.copyTo(this);
	}
}
