/*
 * Integer attribute with a fixed name and id; storage, and the copyTo that copyFrom calls, come
 * from AbstractIntAttribute.
 */
package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

public class CharCodeAttribute extends AbstractIntAttribute {

	public static final String NAME = "CharCode";

	public static final int ID = 0xa2;

	@Override
	public String getName() {
		return NAME;
	}

	@Override
	public int getId() {
		return ID;
	}

	/**
	 * Data moves from source into this instance; a null source throws NullPointerException.
	 */
	public void copyFrom(final CharCodeAttribute source) {
		source.copyTo(this);
	}
}
