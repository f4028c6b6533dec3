package com.selverix.d2e.transform.component.pcl.driver.state;

/**
 * A rectangle by its edges, in whole units.
 */
public class Rect {

	public int left;

	public int top;

	public int right;

	public int bottom;
}
