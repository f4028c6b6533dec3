/*
 * Integer attribute that is fully parsed only when its value is strictly positive.
 */
package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

public class StartLineAttribute extends AbstractIntAttribute {

	public static final String NAME = "StartLine";

	public static final int ID = 0x6d;

	@Override
	public boolean isParsedFully() {
		return super.value > 0;
	}

	@Override
	public String getName() {
		return NAME;
	}

	@Override
	public int getId() {
		return ID;
	}

	public void copyFrom(final StartLineAttribute source) {
		source.copyTo(this);
	}
}
