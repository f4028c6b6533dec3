/*
 * Enumerated attribute offering the options opaque and transparent through getOptions; its name
 * and id are fixed constants.
 */
package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

import com.selverix.d2e.transform.component.pcl.driver.handler.PclOption;

public class TxModeAttribute extends AbstractEnumAttribute {

	/**
	 * Index order is significant: opaque is at 0 and transparent at 1.
	 */
	private static final PclOption[] VALUES = { PclOption.opaque, PclOption.transparent };

	public static final String NAME = "TxMode";

	public static final int ID = 0x2d;

	@Override
	public String getName() {
		return NAME;
	}

	@Override
	public int getId() {
		return ID;
	}

	public void copyFrom(final TxModeAttribute source) {
		source.copyTo(this);
	}

	@Override
	protected PclOption[] getOptions() {
		return VALUES;
	}
}
