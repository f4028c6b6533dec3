/*
 * Integer attribute named PageCopies with id 49 that sets no range check and relies on
 * AbstractIntAttribute for the rest.
 */
package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

/**
 * Name:     PageCopies</br>
 * Code:     49</br>
 * Class:    Integer</br>
 */
public class PageCopiesAttribute extends AbstractIntAttribute {
	public static final String NAME = "PageCopies";
	
	/** <pre>PageCopies</pre> code */
	public static final int CODE = 49;

	/**
	 * Delegates to the parent copy.
	 */
	public void copyTo(PageCopiesAttribute pageCopiesAttribute) {
		super.copyTo(pageCopiesAttribute);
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
