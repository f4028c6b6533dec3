/*
 * Array attribute whose stored entries are read back as substitution options, through a fixed
 * lookup table of two entries.
 */
package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

import com.selverix.d2e.transform.component.pcl.driver.handler.PclOption;

public class CharSubModeArrayAttribute extends AbstractFloatArrayAttribute {

	/**
	 * An entry's integer value is its index here, so 0 maps to noSubstitution and 1 to
	 * verticalSubstitution.
	 */
	private static final PclOption[] VALUES = { PclOption.noSubstitution, PclOption.verticalSubstitution };

	public static final String NAME = "CharSubModeArray";

	public static final int ID = 0xac;

	/**
	 * Reads the entry at index as an int; a value outside 0 to 1, such as 2 or -1, returns
	 * invalidEnumValue rather than indexing past the table.
	 */
	public PclOption getSubModeAt(final int index) {
		final int subMode = super.values.getInt(index);
		PclOption option = PclOption.invalidEnumValue;

		if (subMode >= 0 && subMode < VALUES.length) {
			option = VALUES[subMode];
		}
		return option;
	}

	@Override
	public String getName() {
		return NAME;
	}

	@Override
	public int getId() {
		return ID;
	}

	public void copyFrom(final CharSubModeArrayAttribute source) {
		source.copyTo(this);
	}
}
