/*
 * Numeric attribute that is fully parsed only when its integer reading is positive and fits in a
 * signed short.
 */
package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

public class CharSizeAttribute extends AbstractNumberAttribute {

	public static final String NAME = "CharSize";

	public static final int ID = 0xa6;

	@Override
	public boolean isParsedFully() {
		final int charSize = getInt();
		return charSize > 0 && charSize <= Short.MAX_VALUE;
	}

	@Override
	public String getName() {
		return NAME;
	}

	@Override
	public int getId() {
		return ID;
	}

	public void copyFrom(final CharSizeAttribute source) {
		source.copyTo(this);
	}
}
