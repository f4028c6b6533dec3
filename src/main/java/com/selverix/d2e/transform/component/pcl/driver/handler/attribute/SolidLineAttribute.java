package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

public class SolidLineAttribute extends AbstractIntAttribute {
	public static final String NAME = "SolidLine";
	public static final int ID = 78;
	
	public SolidLineAttribute() {
		super();
	}
	
	public void copyTo(SolidLineAttribute copy) {
		super.copyTo(copy);
	}

	/**
	 * Only a value of 0 counts as fully parsed. Any other number makes the base parse call
	 * onParseDeferred.
	 */
	@Override
	protected boolean isParsedFully() {
		return (super.value == 0);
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
