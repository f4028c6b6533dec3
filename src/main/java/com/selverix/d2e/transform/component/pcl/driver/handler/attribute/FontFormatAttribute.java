/*
 * Integer attribute named FontFormat with id 169 that accepts only the value 0.
 */
package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

/**
 * Name:     FontFormat</br>
 * Code:     169</br>
 * Class:    Integer</br>
 */
public class FontFormatAttribute extends AbstractIntAttribute {
	public static final String NAME = "FontFormat";
	
	/** <pre>FontFormat</pre> code */
	public static final int CODE = 169;

	/**
	 * Any value other than 0, such as 1 or -1, makes this return false, so the attribute counts as
	 * not fully parsed.
	 */
	@Override
	protected boolean isParsedFully() {
		return value == 0;
	}

	public void copyTo(FontFormatAttribute fontFormatAttribute) {
		super.copyTo(fontFormatAttribute);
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
