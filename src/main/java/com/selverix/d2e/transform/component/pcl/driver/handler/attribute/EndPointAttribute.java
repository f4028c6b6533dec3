/*
 * Point attribute named EndPoint with id 69, relying on AbstractPointAttribute for its coordinates
 * and adding only its name, id and typed copyTo.
 */
package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

/**
 * Name:     EndPoint</br>
 * Code:     69</br>
 * Class:    Point</br>
 */
public class EndPointAttribute extends AbstractPointAttribute {
	public static final String NAME = "EndPoint";

	/** <pre>EndPoint</pre> code */
	public static final int CODE = 69;
	
	/**
	 * Delegates straight to the parent copy.
	 */
	public void copyTo(EndPointAttribute endPointAttribute) {
		super.copyTo(endPointAttribute);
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
