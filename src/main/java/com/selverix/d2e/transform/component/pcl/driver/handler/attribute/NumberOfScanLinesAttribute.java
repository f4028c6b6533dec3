/*
 * Integer attribute named NumberOfScanLines with id 115 that sets no range check of its own, so
 * validation comes entirely from AbstractIntAttribute.
 */
package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

/**
 * Name:     NumberOfScanLines</br>
 * Code:     115</br>
 * Class:    Integer</br>
 */
public class NumberOfScanLinesAttribute extends AbstractIntAttribute {
	public static final String NAME = "NumberOfScanLines";

	/** <pre>NumberOfScanLines</pre> code */
	public static final int CODE = 115;

	/**
	 * Delegates to the parent copy, so only the integer value is transferred.
	 */
	public void copyTo(NumberOfScanLinesAttribute numberOfScanLinesAttribute) {
		super.copyTo(numberOfScanLinesAttribute);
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
