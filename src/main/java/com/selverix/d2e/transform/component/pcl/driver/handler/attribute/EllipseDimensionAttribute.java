/*
 * Point attribute named EllipseDimension with id 68 that inherits all x and y handling from
 * AbstractPointAttribute and adds only its name, id and copyTo.
 */
package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

/**
 * Name:     EllipseDimension</br>
 * Code:     68</br>
 * Class:    Point</br>
 */
public class EllipseDimensionAttribute extends AbstractPointAttribute {
	public static final String NAME = "EllipseDimension";
	
	/** <pre>EllipseDimension</pre> code */
	public static final int CODE = 68;

	/**
	 * The parent copy does all the work, so only point data is copied.
	 */
	public void copyTo(EllipseDimensionAttribute ellipseScaleAttribute) {
		super.copyTo(ellipseScaleAttribute);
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
