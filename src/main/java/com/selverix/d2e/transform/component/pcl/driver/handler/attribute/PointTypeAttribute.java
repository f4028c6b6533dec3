package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

import com.selverix.d2e.transform.component.pcl.driver.handler.PclOption;

public class PointTypeAttribute extends AbstractEnumAttribute {
	/**
	 * Numbers 0 to 3 pick uByte, sByte, uint16 and sint16 in that order. Any number outside that
	 * range gives invalidEnumValue.
	 */
	private static final PclOption[] options = {
			PclOption.uByte,
			PclOption.sByte,
			PclOption.uint16,
			PclOption.sint16
	};
	public static final String NAME = "PointType";
	public static final int ID = 80;
	
	public PointTypeAttribute() {
		super();
	}
	
	public void copyTo(PointTypeAttribute copy) {
		super.copyTo(copy);
	}

	/**
	 * Returns the name of this attribute. 
	 */
	public String getName() {
		return NAME;
	}
	
	
	/**
	 * Returns the unique ID for this attribute.
	 */
	public int getId() {
		return ID;
	}


	/**
	 * Returns the enum option set.
	 */
	@Override
	protected PclOption[] getOptions() {
		return options;
	}
}
