/*
 * Integer attribute named FontHeaderLength with id 167; it sets no range check of its own, so the
 * integer handling comes entirely from AbstractIntAttribute.
 */
package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

/**
 * Name:     FontHeaderLength</br>
 * Code:     167</br>
 * Class:    Integer</br>
 */
public class FontHeaderLengthAttribute extends AbstractIntAttribute {
	public static final String NAME = "FontHeaderLength";
	
	/** <pre>FontHeaderLength</pre> */
	public static final int CODE = 167;

	/**
	 * Delegates to the parent copy, so only the integer value is transferred.
	 */
	public void copyTo(FontHeaderLengthAttribute fontHeaderLengthAttribute) {
		super.copyTo(fontHeaderLengthAttribute);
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
