/*
 * Enumerated attribute offering the options inch, millimeter and tenthsOfAMillimeter through
 * getOptions; its name and id are fixed constants.
 */
package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

import com.selverix.d2e.transform.component.pcl.driver.handler.PclOption;

public class CustomMediaSizeUnitsAttribute extends AbstractEnumAttribute {

	/**
	 * Index order is significant: inch is at 0, millimeter at 1 and tenthsOfAMillimeter at 2.
	 */
	private static final PclOption[] VALUES = { PclOption.inch, PclOption.millimeter, PclOption.tenthsOfAMillimeter };

	public static final String NAME = "CustomMediaSizeUnits";

	public static final int ID = 0x30;

	@Override
	public String getName() {
		return NAME;
	}

	@Override
	public int getId() {
		return ID;
	}

	@Override
	protected PclOption[] getOptions() {
		return VALUES;
	}

	public void copyFrom(final CustomMediaSizeUnitsAttribute source) {
		source.copyTo(this);
	}

}
