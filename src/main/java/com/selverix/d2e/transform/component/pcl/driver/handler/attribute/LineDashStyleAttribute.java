/*
 * Attribute named LineDashStyle with id 74, stored as a float array by
 * AbstractFloatArrayAttribute; this class adds only its name, id and typed copyTo.
 */
package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

/**
 * Name:     LineDashStyle</br>
 * Code:     74</br>
 */
public class LineDashStyleAttribute extends AbstractFloatArrayAttribute {
	public static final String NAME = "LineDashStyle";
	
	/** <pre>LineDashStyle</pre> code */
	public static final int CODE = 74;

	/**
	 * Delegates to the parent copy.
	 */
	public void copyTo(LineDashStyleAttribute lineDashStyleAttribute) {
		super.copyTo(lineDashStyleAttribute);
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
