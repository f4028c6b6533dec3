/*
 * Enumerated attribute offering the options nonZeroWinding and evenOdd through getOptions; its
 * name and id are fixed constants.
 */
package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

import com.selverix.d2e.transform.component.pcl.driver.handler.PclOption;

public class ClipModeAttribute extends AbstractEnumAttribute {

	/**
	 * Order is significant to callers of getOptions: nonZeroWinding sits at index 0 and evenOdd at
	 * index 1.
	 */
	private static final PclOption[] VALUES = { PclOption.nonZeroWinding, PclOption.evenOdd };

	public static final String NAME = "ClipMode";

	public static final int ID = 0x54;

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

	public void copyFrom(final ClipModeAttribute source) {
		source.copyTo(this);
	}
}
