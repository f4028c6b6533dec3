package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

import com.selverix.d2e.transform.component.pcl.driver.handler.PclOption;

/**
 * Name:     MediaDestination</br>
 * Code:     36</br>
 * Class:    Enum</br>
 */
public class MediaDestinationAttribute extends AbstractEnumAttribute {
	/**
	 * The four accepted output bins, defaultDestination included. getOptions returns this static
	 * array, so all MediaDestination instances share it.
	 */
	private static final PclOption[] OPTIONS 
		= new PclOption[] { PclOption.defaultDestination
						  , PclOption.faceDownBin
						  , PclOption.faceUpBin
						  , PclOption.jobOffsetBin };
	public static final String NAME = "MediaDestination";
	
	/** <pre>MediaDestination</pre> code */
	public static final int CODE = 36;

	public void copyTo(MediaDestinationAttribute mediaDestinationAttribute) {
		super.copyTo(mediaDestinationAttribute);
	}

	@Override
	public String getName() {
		return NAME;
	}

	@Override
	public int getId() {
		return CODE;
	}

	@Override
	protected PclOption[] getOptions() {
		return OPTIONS;
	}

}
