/*
 * Numeric attribute that is fully parsed only when its integer reading lies between -360 and 360
 * inclusive.
 */
package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

public class CharAngleAttribute extends AbstractNumberAttribute {

	public static final String NAME = "CharAngle";

	public static final int ID = 0xa1;

	@Override
	public boolean isParsedFully() {
		final int charAngle = getInt();
		return charAngle >= -360 && charAngle <= 360;
	}

	@Override
	public String getName() {
		return NAME;
	}

	@Override
	public int getId() {
		return ID;
	}

	public void copyFrom(final CharAngleAttribute source) {
		source.copyTo(this);
	}
}
