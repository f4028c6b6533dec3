package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

import com.selverix.d2e.transform.component.pcl.driver.handler.PclOption;

public class PrimaryDepthAttribute extends AbstractEnumAttribute {
	/**
	 * Same set and order as PaletteDepthAttribute: 0 oneBit, 1 fourBit, 2 eightBit. Other numbers
	 * become invalidEnumValue.
	 */
	private static final PclOption[] options = { PclOption.oneBit, PclOption.fourBit, PclOption.eightBit };
	public static final String NAME = "PrimaryDepth";
	public static final int ID = 15;

	public PrimaryDepthAttribute() {
		super();
	}

	public void copyTo(PrimaryDepthAttribute copy) {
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
