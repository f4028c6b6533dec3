package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

/**
 * Pattern definition ID as a plain int. The name spells ID in capitals, unlike the class.
 */
public class PatternDefineIdAttribute extends AbstractIntAttribute {
	public static final String NAME = "PatternDefineID";
	public static final int ID = 105;
	
	public PatternDefineIdAttribute() {
		super();
	}

	public void copyTo(PatternDefineIdAttribute copy) {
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
