/*
 * Numeric array attribute named PageScale with id 43 that requires both of its scale values to be
 * non-negative.
 */
package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

/**
 * Name:     PageScale</br> 
 * Code:     43</br>
 * Range:    non-negative each</br>
 */
public class PageScaleAttribute extends AbstractNumericArrayAttribute {
	public static final String NAME = "PageScale";
	
	/** <pre>Page Scale</pre> code */
	public static final int CODE = 43;

	/**
	 * Both the first and second integer values must be at least 0: (0, 2) passes, while (-1, 2)
	 * fails.
	 */
	@Override
	public boolean isParsedFully() {
		return getFirstInt() >= 0
			&& getSecondInt() >= 0;
	}

	public void copyTo(PageScaleAttribute pageScaleAttribute) {
		super.copyTo(pageScaleAttribute);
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
