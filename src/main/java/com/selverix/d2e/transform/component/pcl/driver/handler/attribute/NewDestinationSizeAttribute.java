package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

/**
 * Destination size is an x and y pair, read from the active xy pair operand by the point base class.
 */
public class NewDestinationSizeAttribute extends AbstractPointAttribute {
	public static final String NAME = "NewDestinationSize";
	public static final int ID = 13;
	
	public NewDestinationSizeAttribute() {
		super();
	}

	public void copyTo(NewDestinationSizeAttribute copy) {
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
