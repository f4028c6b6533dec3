package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

/**
 * Selected pattern ID as a plain int read from the scalar operand.
 */
public class PatternSelectIdAttribute extends AbstractIntAttribute {
	public static final String NAME = "PatternSelectID";
	public static final int ID = 8;
	
	public PatternSelectIdAttribute() {
		super();
	}

	public void copyTo(PatternSelectIdAttribute copy) {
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
