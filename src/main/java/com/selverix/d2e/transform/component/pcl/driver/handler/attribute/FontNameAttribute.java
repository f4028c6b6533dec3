/*
 * Attribute named FontName with id 168 that stores its data as a float array and renders it as
 * text for display.
 */
package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

/**
 * Name:     FontName</br>
 * Code:     168</br>
 */
public class FontNameAttribute extends AbstractFloatArrayAttribute {
	public static final String NAME = "FontName";
	
	/** <pre>FontName</pre> code */
	public static final int CODE = 168;

	public void copyTo(FontNameAttribute fontNameAttribute) {
		super.copyTo(fontNameAttribute);
	}
	
	@Override
	public String getName() {
		return NAME;
	}

	@Override
	public int getId() {
		return CODE;
	}

	/**
	 * Shows the stored values through asString; if that throws for any reason, the parent's
	 * toString is returned instead.
	 */
	@Override
	public String toString() {
		try {
			return getValues().asString();
		} catch (Exception e) {
			return super.toString();
		}
	}

}
