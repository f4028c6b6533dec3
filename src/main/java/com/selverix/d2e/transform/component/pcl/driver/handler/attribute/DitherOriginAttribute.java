/*
 * Point attribute named DitherOrigin with id 35; AbstractPointAttribute supplies the coordinate
 * handling, and this class adds its name, id and typed copyTo.
 */
package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

/**
 * Name:     DitherOrigin</br>
 * Code:     35</br>
 * Class:    Point</br>
 */
public class DitherOriginAttribute extends AbstractPointAttribute {
	public static final String NAME = "DitherOrigin";

	/** <pre>DitherOrigin</pre> code */
	public static final int CODE = 35;

	/**
	 * Delegates to the parent copy; no extra fields exist here.
	 */
	public void copyTo(DitherOriginAttribute ditherOriginAttribute) {
		super.copyTo(ditherOriginAttribute);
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
