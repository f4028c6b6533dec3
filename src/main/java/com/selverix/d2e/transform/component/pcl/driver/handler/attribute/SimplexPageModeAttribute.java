package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

import com.selverix.d2e.transform.component.pcl.driver.handler.PclOption;

public class SimplexPageModeAttribute extends AbstractEnumAttribute {
	/**
	 * Only number 0 is valid, giving simplexFrontSide. Any other number goes through setDefault to
	 * invalidEnumValue.
	 */
	private static final PclOption[] pageModeOptions = { PclOption.simplexFrontSide };
	public static final String NAME = "SimplexPageMode";
	public static final int ID = 52;

	public SimplexPageModeAttribute() {
		super();
	}
	
	public void copyTo(SimplexPageModeAttribute copy) {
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
		return pageModeOptions;
	}

}
