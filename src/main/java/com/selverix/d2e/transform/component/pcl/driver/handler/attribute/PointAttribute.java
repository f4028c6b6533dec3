package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

public class PointAttribute extends AbstractPointAttribute {
	public static final String NAME = "Point";
	public static final int ID = 76;
	public PointAttribute() {
		super();
	}

	public void copyTo(PointAttribute copy) {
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
