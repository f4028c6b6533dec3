/*
 * Enumerated attribute offering the options gray and rgb through getOptions, with invalidEnumValue
 * holding the first slot.
 */
package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

import com.selverix.d2e.transform.component.pcl.driver.handler.PclOption;

public class ColorSpaceAttribute extends AbstractEnumAttribute {

	/**
	 * Because invalidEnumValue occupies index 0, gray sits at index 1 and rgb at index 2.
	 */
	private static final PclOption[] VALUES = { PclOption.invalidEnumValue, PclOption.gray, PclOption.rgb };
	public static final String NAME = "ColorSpace";

	public static final int ID = 0x03;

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

	public void copyFrom(final ColorSpaceAttribute source) {
		source.copyTo(this);
	}

}
