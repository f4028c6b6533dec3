/*
 * Point attribute named DitherMatrixSize with id 50 that accepts only sizes whose two coordinates
 * both lie from 1 to 255.
 */
package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

/**
 * Name:     DitherMatrixSize</br>
 * Code:     50</br>
 * Class:    Point</br>
 * Range:    1 to 255</br>
 */
public class DitherMatrixSizeAttribute extends AbstractPointAttribute {
	public static final String NAME = "DitherMatrixSize";
	
	/** <pre>DitherMatrixSize</pre> code */
	public static final int CODE = 50;

	/**
	 * All four bounds must hold. For example, (16, 16) and (255, 1) pass, while (0, 8) fails on x
	 * and (8, 256) fails on y.
	 */
	@Override
	public boolean isParsedFully() {
		return x > 0
			&  y > 0
			&  x < 256
			&  y < 256;
	}

	public void copyTo(DitherMatrixSizeAttribute ditherMatrixSizeAttribute) {
		super.copyTo(ditherMatrixSizeAttribute);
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
