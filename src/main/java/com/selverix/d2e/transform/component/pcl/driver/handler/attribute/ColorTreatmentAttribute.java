/*
 * Enumerated attribute offering the options noTreatment, screenMatch and vivid through getOptions;
 * its name and id are fixed constants.
 */
package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

import com.selverix.d2e.transform.component.pcl.driver.handler.PclOption;

public class ColorTreatmentAttribute extends AbstractEnumAttribute {

	/**
	 * Index order is significant: noTreatment is at 0, screenMatch at 1 and vivid at 2.
	 */
	private static final PclOption[] VALUES = { PclOption.noTreatment, PclOption.screenMatch, PclOption.vivid };

	public static final String NAME = "ColorTreatment";

	public static final int ID = 0x78;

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

	public void copyFrom(final ColorTreatmentAttribute source) {
		source.copyTo(this);
	}

}
