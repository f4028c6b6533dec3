/*
 * Enumerated attribute offering the options binaryHighByteFirst and binaryLowByteFirst through
 * getOptions; its name and id are fixed constants.
 */
package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

import com.selverix.d2e.transform.component.pcl.driver.handler.PclOption;

public class DataOrgAttribute extends AbstractEnumAttribute {

	/**
	 * Index order is significant: binaryHighByteFirst is at 0 and binaryLowByteFirst at 1.
	 */
	private static final PclOption[] VALUES = { PclOption.binaryHighByteFirst, PclOption.binaryLowByteFirst };

	public static final String NAME = "DataOrg";

	public static final int ID = 0x82;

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

	public void copyFrom(final DataOrgAttribute source) {
		source.copyTo(this);
	}

}
