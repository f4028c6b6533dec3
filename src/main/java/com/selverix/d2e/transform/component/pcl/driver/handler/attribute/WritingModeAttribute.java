/*
 * Enumerated attribute offering the options horizontal and vertical through getOptions; its name
 * and id are fixed constants.
 */
package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

import com.selverix.d2e.transform.component.pcl.driver.handler.PclOption;

public class WritingModeAttribute extends AbstractEnumAttribute {

	/**
	 * Index order is significant: horizontal is at 0 and vertical at 1.
	 */
	private static final PclOption[] VALUES = { PclOption.horizontal, PclOption.vertical };

	public static final String NAME = "WritingMode";

	public static final int ID = 0xad;

	@Override
	public String getName() {
		return NAME;
	}

	@Override
	public int getId() {
		return ID;
	}

	public void copyFrom(final WritingModeAttribute source) {
		source.copyTo(this);
	}

	@Override
	protected PclOption[] getOptions() {
		return VALUES;
	}
}
