/*
 * Real-valued attribute that counts as fully parsed only when its value lies in the closed range 0
 * to 1.
 */
package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

public class BoldValueAttribute extends AbstractRealAttribute {

	public static final String NAME = "BoldValue";

	public static final int ID = 0xb1;

	@Override
	protected boolean isParsedFully() {
		return super.value >= -0 && super.value <= +1.0;
	}

	@Override
	public String getName() {
		return NAME;
	}

	@Override
	public int getId() {
		return ID;
	}

	public void copyFrom(final BoldValueAttribute source) {
		source.copyTo(this);
	}
}
