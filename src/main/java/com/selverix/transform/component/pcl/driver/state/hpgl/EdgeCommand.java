/*
 * Records an edge that starts at the state's view point, captured on the first update(), and runs
 * through two vertices given by the setters. It reports type 11 and is never relative or closed.
 * The vertices must be set before they are read, because both getters return null until then.
 */
package com.selverix.transform.component.pcl.driver.state.hpgl;

import java.awt.geom.Point2D;

/**
 * Stores the vertices passed to it; the anchor is taken
 * from the current view point on update.
 */
public class EdgeCommand extends HpglCommand{
	
	
	private HpglState state = null;
	
	private Point2D.Float anchor = null;
	private Point2D.Float secondVertex = null;
	private Point2D.Float firstVertex = null;
	
	public EdgeCommand(HpglState state) {
		this.state = state;
	}
	

	@Override
	public final int type() {
		return 11;
	}
	
	public void setFirstVertex(Point2D.Float point) {
		// Copies the coordinates, so later changes to the caller's point leave the stored vertex
		// unchanged.
		firstVertex = new Point2D.Float(point.x,point.y);
	}
	
	public void setSecondVertex(Point2D.Float point) {
		secondVertex = new Point2D.Float(point.x,point.y);
	}
	

	
	@Override
	public HpglState getState() {
		return state;
	}
	
	@Override
	public boolean isRelative() {
		return false;
	}
	

	@Override
	public void update() {

		// The anchor is only captured once, so later calls keep the first view point even after
		// the pen has moved.
		if(anchor == null){
			anchor = new Point2D.Float();
			anchor.setLocation(this.state.getViewPoint());
		}

		if(secondVertex == null){
			
		}
		if(anchor == null){}

	}

	@Override
	public Point2D.Float getCurrentPoint() {
		// Returns null until update() has run.
		return anchor;
	}

	public Point2D.Float getSecondVertex() {
		return secondVertex;
	}

	public Point2D.Float getFirstVertex() {
		return firstVertex;
	}


	@Override
	public boolean isClosed() {
		return false;
	}
}
