package com.selverix.d2e.transform.component.pcl.driver.state;

import com.selverix.d2e.transform.component.pcl.driver.AbstractHelper;
import com.selverix.d2e.transform.component.pcl.driver.DriverContext;

/**
 * Base of the driver states that fetch other helpers in initialize(). DriverContext only calls
 * init(), so init() runs initialize() once the base references are set.
 */
public abstract class PclState extends AbstractHelper {

	protected final DriverContext context;

	public PclState(DriverContext context) {
		super(context);
		this.context = context;
	}

	@Override
	public void init() {
		super.init();
		initialize();
	}

	public void initialize() {
	}
}
