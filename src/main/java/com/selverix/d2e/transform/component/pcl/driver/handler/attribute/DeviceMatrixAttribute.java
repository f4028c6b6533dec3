package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

import com.selverix.d2e.transform.component.pcl.driver.handler.PclOption;

/**
 * Name:     DeviceMatrix</br>
 * Code:     33</br>
 * Class:    Enum</br>
 */
public class DeviceMatrixAttribute extends AbstractEnumAttribute {
	/**
	 * deviceBest is the only accepted value. getOptions returns this static single-entry array,
	 * which all instances share.
	 */
	private static final PclOption[] OPTIONS 
		= new PclOption[] { PclOption.deviceBest };
	public static final String NAME = "DeviceMatrix";
	
	/** <pre>DeviceMatrix</pre> code */
	public static final int CODE = 33;

	public void copyTo(DeviceMatrixAttribute deviceMatrixAttribute) {
		super.copyTo(deviceMatrixAttribute);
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
