package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

/**
 * ROP3 value as a plain int taken from the handler's scalar operand.
 */
public class Rop3Attribute extends AbstractIntAttribute {
	public static final String NAME = "ROP3";
	public static final int ID = 44;
	
	public Rop3Attribute() {
		super();
	}
	
	public void copyTo(Rop3Attribute copy) {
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
