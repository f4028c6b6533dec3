package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

/**
 * Media type is held as an array operand, which the float array base class parses and copies.
 */
public class MediaTypeAttribute extends AbstractFloatArrayAttribute {
	public static final String NAME = "MediaType";
	public static final int ID = 39;
	
	public MediaTypeAttribute() {
		super();
	}
	
	public void copyTo(MediaTypeAttribute copy) {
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
