/*
 * Point attribute with a fixed name and id; its coordinates and copyTo come from
 * AbstractPointAttribute.
 */
package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

public class ControlPoint2Attribute extends AbstractPointAttribute {

	public static final String NAME = "ControlPoint2";

	public static final int ID = 0x52;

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
	public void copyFrom(final ControlPoint2Attribute source) {
		source.copyTo(this);
	}

}
