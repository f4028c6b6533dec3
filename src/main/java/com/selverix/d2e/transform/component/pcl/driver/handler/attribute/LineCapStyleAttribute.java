package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

import com.selverix.d2e.transform.component.pcl.driver.handler.PclOption;

/**
 * Name:     LineCapStyle</br>
 * Code:     71</br>
 * Class:    Enum</br>
 */
public class LineCapStyleAttribute extends AbstractEnumAttribute {
	/**
	 * The four accepted cap styles. getOptions returns this static array, so every LineCapStyle
	 * instance shares it and changes affect all of them.
	 */
	private static final PclOption[] OPTIONS
		= new PclOption[] { PclOption.buttCap
						  , PclOption.roundCap
						  , PclOption.squareCap
						  , PclOption.triangleCap };
	public static final String NAME = "LineCapStyle";
	
	/** <pre>LineCapStyle</pre> code */
	public static final int CODE = 71;

	public void copyTo(LineCapStyleAttribute lineCapStyleAttribute) {
		super.copyTo(lineCapStyleAttribute);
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
