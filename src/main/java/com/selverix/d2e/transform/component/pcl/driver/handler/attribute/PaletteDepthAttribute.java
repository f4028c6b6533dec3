package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

import com.selverix.d2e.transform.component.pcl.driver.handler.PclOption;

public class PaletteDepthAttribute extends AbstractEnumAttribute {
	/**
	 * The number read is the position: 0 gives oneBit, 1 fourBit, 2 eightBit. Any other number
	 * becomes invalidEnumValue.
	 */
	private static final PclOption[] depthOptions = {PclOption.oneBit, PclOption.fourBit, PclOption.eightBit};
	public static final String NAME = "PaletteDepth";
	public static final int ID = 2;
	
	public PaletteDepthAttribute() {
		super();
	}
	
	public void copyTo(PaletteDepthAttribute copy) {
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
		return depthOptions;
	}

}
