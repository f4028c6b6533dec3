/*
 * Integer attribute named NullPen with id 5 that counts as fully parsed only when its value is 0.
 */
package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

/**
 * Name:     NullPen </br>
 * Code:     5</br>
 * Class:    Integer</br>
 */
public class NullPenAttribute extends AbstractIntAttribute {
	public static final String NAME = "NullPen";

	/** <pre>NullPen</pre> code */
	public static final int CODE = 5;

	/**
	 * A value of 0 passes; any nonzero value, such as 2, is reported as not fully parsed.
	 */
	@Override
	protected boolean isParsedFully() {
		return value == 0;
	}

	public void copyTo(NullPenAttribute nullPenAttribute) {
		super.copyTo(nullPenAttribute);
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
