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
	 * Length of the given number of units, in the state's plotting units; 1:1 unless a subclass
	 * scales.
	 */
	public float measure(int units) {
		return units;
	}

	/**
	 * The given value scaled by the current line width; 1:1 unless a subclass scales.
	 */
	public float scaleByLineWidth(int value) {
		return value;
	}
}
