package com.selverix.transform.component.pcl.driver.state.hpgl;

import java.awt.geom.Point2D;

/**
 * Destination point is the end point of the specified shape.
 */
public class BezierCommand extends HpglCommand{
	
	private Point2D.Float[] points = null;
	
	// Current point at time of creation
	private Point2D.Float currentPoint = new Point2D.Float();
	
	private HpglState state = null;
	

	/**
	 * The view point is copied now, so later moves do not change the reference point.
	 */
	public BezierCommand(HpglState state , Point2D.Float[] points) {
		currentPoint.setLocation(state.getViewPoint());
		this.points = points;
		this.state = state;
	}


	@Override
	public final int type() {
		return 3;
	}


	@Override
	public void update() {
		
		// Points are only made absolute in relative mode
		if(!this.state.isAbsolute()){
			
			
			// First three points are relative to the current point
			for(int i = 0 ;i < 3; i++){
				// Offsets are added in untransformed units; in absolute mode the points stay as
				// given.
				Point2D.Float start = state.inverseTransformPoint(currentPoint); 
				points[i].x += start.x;
				points[i].y += start.y;
			}
	
			// Adjust Bezier Curve control points (Semi-relative)
			for(int i = 1; i < points.length/3; i++){
	
				float dx = points[(3*i)-1].x;
				float dy = points[(3*i)-1].y;
				points[3*i].x = points[3*i].x + dx;
				points[3*i].y = points[3*i].y + dy;
	
				points[(3*i) + 1].x = points[(3*i) + 1].x + dx;
				points[(3*i) + 1].y = points[(3*i) + 1].y + dy;
				
				points[(3*i) + 2].x = points[(3*i) + 2].x + dx;
				points[(3*i) + 2].y = points[(3*i) + 2].y + dy;
			}
		
		}
		
		// Transform all points
		for(int i = 0 ;i < points.length; i++){	
			// All points are transformed, whatever the pen state.
			state.transformPoint(points[i]);
		}

		// the pen ends at the last curve's end point
		state.moveTo(points[points.length-1]);
		

		
	}
	
	
	@Override
	public HpglState getState() {
		return state;
	}
	
	@Override
	public boolean isRelative() {
		return false;
	}

	public int getPointCount() {return points.length;}
	@Override
	public Point2D.Float getCurrentPoint() {return currentPoint;}
	public Point2D.Float[] getPoints() {return points;}
	
	@Override
	public boolean isClosed() {
		return false;
	}

}
