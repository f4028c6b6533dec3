package com.selverix.d2e.transform.component.pcl.driver.state;

import com.selverix.d2e.transform.component.pcl.driver.DriverContext;

/**
 * A state that converts its own units into page units.
 */
public abstract class ScaledState extends PclState {

	public ScaledState(DriverContext context) {
		super(context);
	}

	/**
	 * Length of the given number of the state's units.
	 */
	public abstract float measure(int units);
}
