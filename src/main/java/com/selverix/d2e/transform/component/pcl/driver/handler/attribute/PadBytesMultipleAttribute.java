/*
 * Integer attribute named PadBytesMultiple with id 110 that adds no range check and inherits all
 * integer handling from AbstractIntAttribute.
 */
package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

/**
 * Name:     PadBytesMultiple</br>
 * Code:     110</br>
 * Class:    Integer</br>
 */
public class PadBytesMultipleAttribute extends AbstractIntAttribute {
	public static final String NAME = "PadBytesMultiple";
	
	/** <pre>PadBytesMultiple</pre> code */
	public static final int CODE = 110;

	/**
	 * Delegates to the parent copy.
	 */
	public void copyTo(PadBytesMultipleAttribute padBytesMultipleAttribute) {
		super.copyTo(padBytesMultipleAttribute);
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
