/*
 * Enum attribute named DitherMatrixDepth with id 51 whose option list is empty. Its only
 * recognised value is eightBit, which it resolves itself in setDefault rather than through
 * getOptions.
 */
package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

import com.selverix.d2e.transform.component.pcl.driver.handler.PclOption;
import com.selverix.d2e.transform.component.pcl.driver.handler.XlHandler;

/**
 * Name:     DitherMatrixDepth</br>
 * Code:     51</br> 
 * Class:    Enum</br> 
 */
public class DitherMatrixDepthAttribute extends AbstractEnumAttribute {
	/**
	 * No options are listed here; eightBit is matched in setDefault instead.
	 */
	private static final PclOption[] OPTIONS = new PclOption[] {};
	public static final String NAME = "DitherMatrixDepth";
	
	/** <pre>DitherMatrixDepth</pre> code */
	public static final int CODE = 51;

	public void copyTo(DitherMatrixDepthAttribute ditherMatrixDepthAttribute) {
		super.copyTo(ditherMatrixDepthAttribute);
	}
	
	/**
	 * If the raw value equals eightBit's value, enumValue is set to eightBit directly; any other
	 * value falls through to the parent's default handling.
	 */
	@Override
	protected void setDefault(XlHandler handler) {
		if (value == PclOption.eightBit.getValue())
			enumValue = PclOption.eightBit;
		else
			super.setDefault(handler);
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
