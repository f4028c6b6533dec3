package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

/**
 * Pen width as a plain int, read whole with no deferred step.
 */
public class PenWidthAttribute extends AbstractIntAttribute {
	public static final String NAME = "PenWidth";
	public static final int ID = 75;
	
	public PenWidthAttribute() {
		super();
	}
	
	public void copyTo(PenWidthAttribute copy) {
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
