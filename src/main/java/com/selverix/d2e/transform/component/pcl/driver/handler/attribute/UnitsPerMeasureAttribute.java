/*
 * Two-number attribute that is fully parsed only when both of its first two integer components are
 * strictly positive.
 */
package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

public class UnitsPerMeasureAttribute extends AbstractNumericArrayAttribute {

	public static final String NAME = "UnitsPerMeasure";

	public static final int ID = 0x89;

	@Override
	public boolean isParsedFully() {
		return getFirstInt() > 0 && getSecondInt() > 0;
	}

	@Override
	public String getName() {
		return NAME;
	}

	@Override
	public int getId() {
		return ID;
	}

	public void copyFrom(final UnitsPerMeasureAttribute source) {
		source.copyTo(this);
	}
}
