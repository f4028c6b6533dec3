package com.selverix.transform.component.pcl.driver.state.hpgl;

import java.awt.geom.Point2D;

/**
 * A plotting command for the HP-GL/2 path: its type code, the state it was built with, and
 * update(), which resolves relative values and transforms them to plotter units.
 */
public abstract class HpglCommand {

	public abstract int type();

	public abstract void update() throws Exception;

	public abstract HpglState getState();

	public abstract boolean isRelative();

	public abstract boolean isClosed();

	/**
	 * Start or reference point; null where the command has none.
	 */
	public Point2D.Float getCurrentPoint() {
		return null;
	}

	public Point2D.Float getOrigin() {
		return getCurrentPoint();
	}
}
