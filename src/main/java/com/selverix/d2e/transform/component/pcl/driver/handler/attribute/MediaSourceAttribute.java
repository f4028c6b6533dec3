package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

import com.selverix.d2e.transform.component.pcl.driver.handler.PclOption;

/**
 * The number read selects sourceOptions by position, so reordering entries changes which source
 * each number means.
 */
public class MediaSourceAttribute extends AbstractEnumAttribute {
	private static final PclOption[] sourceOptions = {
			PclOption.defaultSource, 	//	0
			PclOption.autoSelect,	 	//	1
			PclOption.manualFeed, 		//	2
			PclOption.multiPurposeTray, //	3
			PclOption.upperCassette, 	//	4
			PclOption.lowerCassette, 	//	5
			PclOption.envelopeTray, 	//	6
			PclOption.thirdCassette  	//	7
	};
	public static final String NAME = "MediaSource";
	public static final int ID = 38;
	
	public MediaSourceAttribute() {
		super();
	}
	
	/**
	 * There are no fields of its own, so copying the enum value and number is all.
	 */
	public void copyTo(MediaSourceAttribute copy) {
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
		return sourceOptions;
	}

}
