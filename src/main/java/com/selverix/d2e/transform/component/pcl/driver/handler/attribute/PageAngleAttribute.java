/*
 * Integer attribute named PageAngle with id 41 that accepts only multiples of 90 from -360 to 360.
 */
package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

/**
 * Name:     PageAngle</br>
 * Code:     41</br>
 * Class:    Integer</br>
 * Range:    { -360 , -270 , -180 , -90 , 0 , 90 , 180 , 270 , 360 }</br>
 */
public class PageAngleAttribute extends AbstractIntAttribute {
	public static final String NAME = "PageAngle";
	
	/** <pre>PageAngle</pre> code */
	public static final int CODE = 41;

	/**
	 * This check passes exactly the nine listed angles. For example, -270 and 90 pass, while 45
	 * and 450 fail.
	 */
	@Override
	protected boolean isParsedFully() {
		return value == -360
			|| value == -270
			|| value == -180
			|| value == -90
			|| value == 0
			|| value == 90
			|| value == 180
			|| value == 270
			|| value == 360;
	}

	public void copyTo(PageAngleAttribute pageAngleAttriute) {
		super.copyTo(pageAngleAttriute);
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
