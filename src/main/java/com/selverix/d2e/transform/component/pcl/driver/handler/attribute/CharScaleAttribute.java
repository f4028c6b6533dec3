/*
 * Two-number attribute that is fully parsed only when neither of its first two integer components
 * is zero.
 */
package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

public class CharScaleAttribute extends AbstractNumericArrayAttribute {

	public static final String NAME = "CharScale";

	public static final int ID = 0xa4;

	@Override
	public boolean isParsedFully() {
		return getFirstInt() != 0 && getSecondInt() != 0;
	}

	@Override
	public String getName() {
		return NAME;
	}

	@Override
	public int getId() {
		return ID;
	}

	public void copyFrom(final CharScaleAttribute source) {
		source.copyTo(this);
	}
}
