package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

/**
 * Pattern origin as an x and y pair, read by the point base class.
 */
public class PatternOriginAttribute extends AbstractPointAttribute {
	public static final String NAME = "PatternOrigin";
	public static final int ID = 12;
	
	public PatternOriginAttribute() {
		super();
	}

	public void copyTo(PatternOriginAttribute copy) {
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
