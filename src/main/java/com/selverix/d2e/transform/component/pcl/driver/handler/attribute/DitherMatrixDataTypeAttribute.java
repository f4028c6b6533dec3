package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

import com.selverix.d2e.transform.component.pcl.driver.handler.PclOption;

/**
 * Name:     DitherMatrixDataType</br>
 * Code:     34</br>
 * Class:    Enum</br>
 */
public class DitherMatrixDataTypeAttribute extends AbstractEnumAttribute {
	/**
	 * uByte is the only accepted data type. getOptions returns this static single-entry array,
	 * which every instance shares.
	 */
	private static final PclOption[] OPTIONS 
		= new PclOption[] { PclOption.uByte };
	public static final String NAME = "DitherMatrixDataType";

	/** <pre>DitherMatrixDataType</pre> code */
	public static final int CODE = 34;

	public void copyTo(DitherMatrixDataTypeAttribute ditherMatrixDataTypeAttribute) {
		super.copyTo(ditherMatrixDataTypeAttribute);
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
