/*
 * Enumerated attribute offering the options oneBit, fourBit and eightBit through getOptions; its
 * name and id are fixed constants.
 */
package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

import com.selverix.d2e.transform.component.pcl.driver.handler.PclOption;

public class ColorDepthAttribute extends AbstractEnumAttribute {

	/**
	 * Index order is significant: oneBit is at 0, fourBit at 1 and eightBit at 2.
	 */
	private static final PclOption[] VALUES = { PclOption.oneBit, PclOption.fourBit, PclOption.eightBit };

	public static final String NAME = "ColorDepth";

	public static final int ID = 0x62;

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

	public void copyFrom(final ColorDepthAttribute source) {
		source.copyTo(this);
	}
}
