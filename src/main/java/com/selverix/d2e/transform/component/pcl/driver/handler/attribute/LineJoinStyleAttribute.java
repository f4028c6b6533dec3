package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

import com.selverix.d2e.transform.component.pcl.driver.handler.PclOption;

/**
 * Name:     LineJoinStyle</br> 
 * Code:     72</br> 
 * Class:    Enum</br> 
 */
public class LineJoinStyleAttribute extends AbstractEnumAttribute {
	/**
	 * The four accepted join styles, noJoin included. getOptions returns this static array,
	 * which all LineJoinStyle instances share.
	 */
	private static final PclOption[] OPTIONS 
		= new PclOption[] { PclOption.miterJoin
						  , PclOption.roundJoin
						  , PclOption.bevelJoin
						  , PclOption.noJoin };
	public static final String NAME = "LineJoinStyle";
	
	/** <pre>LineJoinStyle</pre> code */
	public static final int CODE = 72;

	public void copyTo(LineJoinStyleAttribute lineJoinStyleAttribute) {
		super.copyTo(lineJoinStyleAttribute);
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
