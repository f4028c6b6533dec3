package com.selverix.d2e.transform.component.pcl.driver.state;

import com.selverix.d2e.transform.component.pcl.driver.DriverContext;

/**
 * State helper with the default behaviour of PclState only.
 */
public class DefaultState extends PclState {

	public DefaultState(DriverContext context) {
		super(context);
	}
}
