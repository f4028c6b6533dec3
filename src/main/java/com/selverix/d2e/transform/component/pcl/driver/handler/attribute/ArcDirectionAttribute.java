package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

import com.selverix.d2e.transform.component.pcl.driver.handler.PclOption;

/**
 * Name:     ArcDirection</br>
 * Code:     65</br>
 * Class:    Enum</br>
 */
public class ArcDirectionAttribute extends AbstractEnumAttribute {
	/**
	 * The two accepted arc directions. getOptions returns this static array, so every
	 * ArcDirection instance shares it and a change here affects them all.
	 */
	private static final PclOption[] OPTIONS 
		= new PclOption[] { PclOption.clockWise
				          , PclOption.counterClockWise };	
	public static final String NAME = "ArcDirection";
	
	/** <pre>ArcDirection</pre> code */
	public static final int CODE = 65;

	/**
	 * Typed overload that passes the given ArcDirection attribute to the superclass copyTo.
	 */
	public void copyTo(ArcDirectionAttribute arcDirectionAttribute) {
		super.copyTo(arcDirectionAttribute);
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
