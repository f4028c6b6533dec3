/*
 * Array attribute with a fixed name and id; it adds no checks to AbstractFloatArrayAttribute,
 * which supplies copyTo.
 */
package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

public class CommentDataAttribute extends AbstractFloatArrayAttribute {

	public static final String NAME = "CommentData";

	public static final int ID = 0x81;

	@Override
	public String getName() {
		return NAME;
	}

	@Override
	public int getId() {
		return ID;
	}

	/**
	 * Copies from source into this instance by having the source run copyTo.
	 */
	public void copyFrom(final CommentDataAttribute source) {
		source.copyTo(this);
	}

}
