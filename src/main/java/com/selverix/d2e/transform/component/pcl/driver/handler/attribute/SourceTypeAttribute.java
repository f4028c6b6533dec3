/*
 * Enumerated attribute whose getOptions table holds the single entry defaultValue; its name and id
 * are fixed constants.
 */
package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

import com.selverix.d2e.transform.component.pcl.driver.handler.PclOption;

public class SourceTypeAttribute extends AbstractEnumAttribute {

	/**
	 * With only one entry, index 0 is the sole position that maps to an option.
	 */
	private static final PclOption[] VALUES = { PclOption.defaultValue };

	public static final String NAME = "SourceType";

	public static final int ID = 0x88;

	@Override
	public String getName() {
		return NAME;
	}

	@Override
	public int getId() {
		return ID;
	}

	public void copyFrom(final SourceTypeAttribute source) {
		source.copyTo(this);
	}

	@Override
	protected PclOption[] getOptions() {
		return VALUES;
	}
}
