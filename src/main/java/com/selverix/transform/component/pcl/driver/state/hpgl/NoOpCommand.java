/*
 * Passes a code and a value through the command list without acting on them: update() does
 * nothing, and the current point stays at (0,0).
 */
package com.selverix.transform.component.pcl.driver.state.hpgl;

import java.awt.geom.Point2D;

/**
 * Command that needs no processing
 */
public class NoOpCommand extends HpglCommand{
	
	private int code;
	private float value;
	
	protected Point2D.Float point = new Point2D.Float();
	
	public NoOpCommand(int code,int value) {
		this.code = code;
		this.value = value;
	}
	
	@Override
	public final int type() {
		return 1;
	}

	@Override
	public void update() {}

	@Override
	public HpglState getState() {
		// There is no state here, so callers must not dereference it.
		return null;
	}

	@Override
	public boolean isRelative() {
		return false;
	}

	@Override
	public boolean isClosed() {
		return false;
	}
	
	@Override
	public Point2D.Float getCurrentPoint() {
		return point;
	}

}
