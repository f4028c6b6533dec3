/*
 * Long-valued attribute with a fixed name and id; storage and copyTo come from
 * AbstractLongAttribute.
 */
package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

public class StreamDataLengthAttribute extends AbstractLongAttribute {

	public static final String NAME = "StreamDataLength";

	public static final int ID = 0x8c;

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
	public void copyFrom(final StreamDataLengthAttribute source) {
		source.copyTo(this);
	}
}
