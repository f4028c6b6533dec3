package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

import com.selverix.d2e.transform.component.pcl.driver.handler.PclOption;

/**
 * Name:     Measure</br>
 * Code:     134</br>
 * Class:    Enum</br>
 */
public class MeasureAttribute extends AbstractEnumAttribute {
	/**
	 * The three accepted units: inch, millimeter and tenthsOfAMillimeter. getOptions returns
	 * this static array, shared by every Measure instance.
	 */
	private static final PclOption[] OPTIONS 
		= new PclOption[] { PclOption.inch
						  , PclOption.millimeter
						  , PclOption.tenthsOfAMillimeter };
	public static final String NAME = "Measure";
	
	/** <pre>Measure</pre> code */
	public static final int CODE = 134;

	public void copyTo(MeasureAttribute measureAttribute) {
		super.copyTo(measureAttribute);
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
