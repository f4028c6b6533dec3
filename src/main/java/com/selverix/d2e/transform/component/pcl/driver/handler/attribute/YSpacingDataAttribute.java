/*
 * Array attribute with a fixed name and id; it adds no checks to AbstractFloatArrayAttribute,
 * which supplies copyTo.
 */
package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

public class YSpacingDataAttribute extends AbstractFloatArrayAttribute {

	public static final String NAME = "YSpacingData";

	public static final int ID = 0xb0;

	@Override
	public String getName() {
		return NAME;
	}

	@Override
	public int getId() {
		return ID;
	}

	/**
	 * Data flows from source into this instance; a null source throws NullPointerException.
	 */
	public void copyFrom(final YSpacingDataAttribute source) {
		source.copyTo(this);
	}

}
