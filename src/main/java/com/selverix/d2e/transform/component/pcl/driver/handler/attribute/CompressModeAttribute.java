/*
 * Enumerated attribute offering four compression options through getOptions; its name and id are
 * fixed constants.
 */
package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

import com.selverix.d2e.transform.component.pcl.driver.handler.PclOption;

public class CompressModeAttribute extends AbstractEnumAttribute {

	/**
	 * Index order is significant: noCompression is at 0, rleCompression at 1, jpegCompression at 2
	 * and deltaRowCompression at 3.
	 */
	private static final PclOption[] VALUES = { PclOption.noCompression, PclOption.rleCompression,
			PclOption.jpegCompression, PclOption.deltaRowCompression };

	public static final String NAME = "CompressMode";

	public static final int ID = 0x65;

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

	public void copyFrom(final CompressModeAttribute source) {
		source.copyTo(this);
	}

}
