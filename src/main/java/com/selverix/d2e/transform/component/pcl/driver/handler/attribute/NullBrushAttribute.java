/*
 * Integer attribute named NullBrush with id 4 that counts as fully parsed only when its value is
 * 0.
 */
package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

/**
 * Name:     NullBrush</br>
 * Code:     4</br>
 * Class:    Integer</br>
 */
public class NullBrushAttribute extends AbstractIntAttribute {
	public static final String NAME = "NullBrush";

	/** <pre>NullBrush</pre> code */
	public static final int CODE = 4;

	/**
	 * A value of 0 passes; any other value, such as 1, is reported as not fully parsed.
	 */
	@Override
	protected boolean isParsedFully() {
		return value == 0;
	}

	public void copyTo(NullBrushAttribute nullBrushAttribute) {
		super.copyTo(nullBrushAttribute);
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
