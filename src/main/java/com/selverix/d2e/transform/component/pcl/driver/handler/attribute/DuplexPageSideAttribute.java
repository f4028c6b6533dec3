package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

import com.selverix.d2e.transform.component.pcl.driver.handler.PclOption;

/**
 * Name:     DuplexPageSide</br>
 * Code:     54</br>
 * Class:    Enum</br>
 */
public class DuplexPageSideAttribute extends AbstractEnumAttribute {
	/**
	 * The two accepted sides, front and back. getOptions returns this static array, which all
	 * DuplexPageSide instances share.
	 */
	private static final PclOption[] OPTIONS 
		= new PclOption[] { PclOption.frontMediaSide
						  , PclOption.backMediaSide };
	public static final String NAME = "DuplexPageSide";
	
	/** <pre>DuplexPageSide</pre> */
	public static final int CODE = 54;

	public void copyTo(DuplexPageSideAttribute duplexPageSideAttribute) {
		super.copyTo(duplexPageSideAttribute);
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
