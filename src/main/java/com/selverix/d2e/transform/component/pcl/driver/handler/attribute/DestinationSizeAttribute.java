/*
 * Point attribute named DestinationSize with id 103; the x and y handling comes from
 * AbstractPointAttribute, and this class adds only its name, id and typed copyTo.
 */
package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

/**
 * Name:     DestinationSize</br>
 * Code:     103</br>
 * Class:    Point</br>
 */
public class DestinationSizeAttribute extends AbstractPointAttribute {
	public static final String NAME = "DestinationSize";
	
	/** <pre>DestinationSize</pre> code */
	public static final int CODE = 103;

	/**
	 * Copying is left to the parent, so only point data is transferred.
	 */
	public void copyTo(DestinationSizeAttribute destinationSizeAttribute) {
		super.copyTo(destinationSizeAttribute);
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
