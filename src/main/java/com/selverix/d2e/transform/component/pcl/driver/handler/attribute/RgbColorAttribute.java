package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

public class RgbColorAttribute extends AbstractFloatArrayAttribute {
	public static final String NAME = "RGBColor";
	public static final int ID = 11;

	/**
	 * Returns 'false' when any defined color component lies outside 0..1.
	 */
	@Override
	public boolean isParsedFully() {
		// An undefined operand counts as fully parsed. For example, components 0.5, 1.2, 0 return
		// false at 1.2.
		boolean parsedFully = true;
		if (super.values.isDefined()) {
			for (int i = 0; i < super.values.getCount(); i++) {
				float part = super.values.getFloat(i);
				// Bounds are inclusive, so exactly 0 and 1 pass.
				if (part < 0f || part > 1f) {
					parsedFully = false;
					break;
				}
			}
		}
		return parsedFully;
	}

	public RgbColorAttribute() {
		super();
	}

	public void copyTo(RgbColorAttribute copy) {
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
