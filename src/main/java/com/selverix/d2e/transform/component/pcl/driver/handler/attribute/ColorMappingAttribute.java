/*
 * Enumerated attribute offering the options directPixel and indexedPixel through getOptions; its
 * name and id are fixed constants.
 */
package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

import com.selverix.d2e.transform.component.pcl.driver.handler.PclOption;

public class ColorMappingAttribute extends AbstractEnumAttribute {

	/**
	 * Index order is significant to getOptions callers: directPixel is at 0 and indexedPixel at 1.
	 */
	private static final PclOption[] VALUES = { PclOption.directPixel, PclOption.indexedPixel };

	public static final String NAME = "ColorMapping";

	public static final int ID = 0x64;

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

	public void copyFrom(final ColorMappingAttribute source) {
		source.copyTo(this);
	}

}
