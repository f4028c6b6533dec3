package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

/**
 * Name:     NumberOfPoints</br>
 * Code:     77</br>
 * Class:    Integer</br>
 */
public class NumberOfPointsAttribute extends AbstractIntAttribute {
	public static final String NAME = "NumberOfPoints";
	
	/** <pre> Number Of Points</pre> code */
	public static final int CODE = 77;

	/**
	 * There is no isParsedFully override here, so the value check is left to AbstractIntAttribute.
	 */
	public void copyTo(NumberOfPointsAttribute numberOfPointsAttriute) {
		super.copyTo(numberOfPointsAttriute);
	}

	@Override
	public String getName() {
		return NAME;
	}

	@Override
	public int getId() {
		return CODE;
	}

}
