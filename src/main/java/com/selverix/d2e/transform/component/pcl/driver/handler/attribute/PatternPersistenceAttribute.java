package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

import com.selverix.d2e.transform.component.pcl.driver.handler.PclOption;

public class PatternPersistenceAttribute extends AbstractEnumAttribute {
	/**
	 * 0 gives tempPattern, 1 pagePattern and 2 sessionPattern. Any other number goes to
	 * invalidEnumValue.
	 */
	private static final PclOption[] options = {
			PclOption.tempPattern,
			PclOption.pagePattern,
			PclOption.sessionPattern
	};
	public static final String NAME = "PatternPersistence";
	public static final int ID = 104;
	
	public PatternPersistenceAttribute() {
		super();
	}
	
	public void copyTo(PatternPersistenceAttribute copy) {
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


	/**
	 * Returns the enum option set.
	 */
	@Override
	protected PclOption[] getOptions() {
		return options;
	}
}
