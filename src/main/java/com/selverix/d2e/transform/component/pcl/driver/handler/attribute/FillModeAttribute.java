package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

import com.selverix.d2e.transform.component.pcl.driver.handler.PclOption;

/**
 * Name:     FillMode</br>
 * Code:     70</br>
 * Class:    Enum</br>
 */
public class FillModeAttribute extends AbstractEnumAttribute {
	/**
	 * The two accepted fill rules, nonZeroWinding and evenOdd. getOptions returns this static
	 * array, so all FillMode instances share it.
	 */
	private static final PclOption[] OPTIONS 
		= new PclOption[] { PclOption.nonZeroWinding
						  , PclOption.evenOdd };
	public static final String NAME = "FillMode";
	
	/** <pre>FillMode</pre> code */
	public static final int CODE = 70;

	public void copyTo(FillModeAttribute fillModeAttribute) {
		super.copyTo(fillModeAttribute);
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
