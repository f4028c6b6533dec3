/*
 * Point attribute named PageOrigin with id 42 that takes its x and y handling from
 * AbstractPointAttribute and adds only its name, id and copyTo.
 */
package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

/**
 * Name:     PageOrigin</br>
 * Code:     42</br>
 * Class:    Point</br> 
 */
public class PageOriginAttribute extends AbstractPointAttribute {
	public static final String NAME = "PageOrigin";
	
	/** <pre>PageOrigin</pre> code */
	public static final int CODE = 42;

	/**
	 * Delegates to the parent copy.
	 */
	public void copyTo(PageOriginAttribute pageOriginAttribute) {
		super.copyTo(pageOriginAttribute);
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
