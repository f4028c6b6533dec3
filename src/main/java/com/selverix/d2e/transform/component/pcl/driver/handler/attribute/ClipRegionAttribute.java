/*
 * Enumerated attribute offering the options interior and exterior through getOptions; its name and
 * id are fixed constants.
 */
package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

import com.selverix.d2e.transform.component.pcl.driver.handler.PclOption;

public class ClipRegionAttribute extends AbstractEnumAttribute {

	/**
	 * Order is significant to callers of getOptions: interior is at index 0 and exterior at index
	 * 1.
	 */
	private static final PclOption[] VALUES = { PclOption.interior, PclOption.exterior };

	public static final String NAME = "ClipRegion";

	public static final int ID = 0x53;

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

	public void copyFrom(final ClipRegionAttribute source) {
		source.copyTo(this);
	}
}
