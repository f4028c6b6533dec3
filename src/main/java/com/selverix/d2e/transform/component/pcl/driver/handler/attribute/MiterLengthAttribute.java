package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

/**
 * Miter length is a single int taken from the handler's scalar operand, with no deferred step.
 */
public class MiterLengthAttribute extends AbstractIntAttribute {
	public static final String NAME = "MiterLength";
	public static final int ID = 73;
	
	public MiterLengthAttribute() {
		super();
	}
	
	public void copyTo(MiterLengthAttribute copy) {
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
