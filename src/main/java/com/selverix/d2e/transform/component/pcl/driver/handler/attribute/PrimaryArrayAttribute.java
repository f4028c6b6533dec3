package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

/**
 * Primary array is held as an array operand, which the float array base class reads and copies.
 */
public class PrimaryArrayAttribute extends AbstractFloatArrayAttribute {
	public static final String NAME = "PrimaryArray";
	public static final int ID = 14;
	
	public PrimaryArrayAttribute() {
		super();
	}

	public void copyTo(PrimaryArrayAttribute copy) {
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

}
