package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

/**
 * Held as a long, which matches the uint32 label the base class prints.
 */
public class BlockByteLengthAttribute extends AbstractLongAttribute {
	public static final String NAME = "BlockByteLength";
	public static final int ID = 111;
	
	public BlockByteLengthAttribute() {
		super();
	}
	
	public void copyTo(BlockByteLengthAttribute copy) {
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
