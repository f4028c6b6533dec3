package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

import com.selverix.d2e.transform.component.pcl.driver.handler.PclOption;

/**
 * Name:     Orientation</br>
 * Code:     40</br>
 * Class:    Enum</br>
 */
public class OrientationAttribute extends AbstractEnumAttribute {
	/**
	 * The five accepted orientations, defaultOrientation among them. getOptions returns this
	 * static array, so all Orientation instances share it.
	 */
	private static final PclOption[] OPTIONS 
		= new PclOption[] { PclOption.portraitOrientation
						  , PclOption.landscapeOrientation
						  , PclOption.reversePortrait
						  , PclOption.reverseLandscape
						  , PclOption.defaultOrientation };
	public static final String NAME = "Orientation";
	
	/** <pre>Orientation</pre> code */
	public static final int CODE = 40;

	/**
	 * Typed overload that passes the given Orientation attribute to the superclass copyTo.
	 */
	public void copyTo(OrientationAttribute orientationAttribute) {
		super.copyTo(orientationAttribute);
	}

	@Override
	public String getName() {
		return NAME;
	}

	@Override
	public int getId() {
		return CODE;
	}

	@Override
	protected PclOption[] getOptions() {
		return OPTIONS;
	}

}
