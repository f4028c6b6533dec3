/*
 * Integer-valued attribute with a fixed name and id; value storage and the copyTo step used by
 * copyFrom come from AbstractIntAttribute.
 */
package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

public class BlockHeightAttribute extends AbstractIntAttribute {

	public static final String NAME = "BlockHeight";

	public static final int ID = 0x63;

	@Override
	public String getName() {
		return NAME;
	}

	@Override
	public int getId() {
		return ID;
	}

	/**
	 * Data flows from source into this instance, because the source runs copyTo; a null source
	 * throws NullPointerException.
	 */
	public void copyFrom(final BlockHeightAttribute source) {
		source.copyTo(this);
	}

}
