/*
 * Number attribute named GrayLevel with id 9. It restricts only real values, to the range 0
 * through 1.0 inclusive.
 */
package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

/**
 * Name:     GrayLevel</br> 
 * Code:     9</br>
 * Range:    0 to 1.0 inclusive for real values</br> 
 */
public class GrayLevelAttribute extends AbstractNumberAttribute {
	public static final String NAME = "GrayLevel";

	/** <pre>GrayLevel</pre> code */
	public static final int CODE = 9;

	/**
	 * Integer values always pass. Real values must lie within 0.0 to 1.0 inclusive: 0.5 passes,
	 * while 1.5 and -0.1 fail.
	 */
	@Override
	public boolean isParsedFully() {
		boolean result = true;
		if(isReal()) 
			result 
			= floatValue >= 0.0F
			&&  floatValue <= 1.0;
		return result;
	}

	public void copyTo(GrayLevelAttribute grayLevelAttriute) {
		super.copyTo(grayLevelAttriute);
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
