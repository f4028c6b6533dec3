/*
 * Attribute named DestinationBox with id 102 that stores an integer array through
 * AbstractIntArrayAttribute and only adds its name, its id and a typed copyTo.
 */
package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

/**
 * Name:     DestinationBox</br>
 * Code:     102</br>
 */
public class DestinationBoxAttribute extends AbstractIntArrayAttribute {
	public static final String NAME = "DestinationBox";
	
	/** <pre>DestinationBox</pre> code */
	public static final int CODE = 102;

	/**
	 * Delegates wholly to the parent copy, so no extra state is copied.
	 */
	public void copyTo(DestinationBoxAttribute destinationBoxAttribute) {
		super.copyTo(destinationBoxAttribute);
	}

	@Override
	public String getName() {
		return NAME;
	}

	@Override
	public int getId() {
		return CODE;
	}

}
