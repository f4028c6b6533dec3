package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

import com.selverix.d2e.transform.component.pcl.driver.handler.PclOption;

/**
 * Name:     DuplexPageMode</br>
 * Code:     53</br>
 * Class:    Enum</br>
 */
public class DuplexPageModeAttribute extends AbstractEnumAttribute {
	/**
	 * The two accepted binding modes, horizontal and vertical. getOptions returns this static
	 * array, so every DuplexPageMode instance shares it.
	 */
	private static final PclOption[] OPTIONS 
		= new PclOption[] { PclOption.duplexHorizontalBinding
						  , PclOption.duplexVerticalBinding };
	public static final String NAME = "DuplexPageMode";
	
	/** <pre>DuplexPageMode</pre> code */
	public static final int CODE = 53;

	public void copyTo(DuplexPageModeAttribute duplexPageModeAttribute) {
		super.copyTo(duplexPageModeAttribute);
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
