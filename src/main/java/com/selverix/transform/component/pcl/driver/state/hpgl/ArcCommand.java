package com.selverix.transform.component.pcl.driver.state.hpgl;

import java.awt.geom.Point2D;

/**
 * Draws a circle or an arc around a center point as a sequence of chord vertices.
 */
public class ArcCommand extends HpglCommand {


	/**
	 * Used for every degree/radian conversion in this class.
	 */
	protected static float PI = 3.1415925f;




	/**
	 * Sweep angle in degrees, 360 for a full circle
	 */
	protected float sweep;
	/*
	 * Angle of each chord segment in degrees
	 */
	protected float segmentAngle;	

	/**
	 * Starting angle in degrees
	 */
	protected float startAngle;



	/**
	 * Is arc centered a current point or given center point
	 */
	private boolean centerForm = false;
	
	/*
	 * Whether the command draws a full circle from a radius
	 */
	protected boolean fromRadius = false;

	/**
	 * Center of the arc
	 */
	protected Point2D.Float origin = new Point2D.Float();

	/**
	 * Point on the arc used to compute the radius and the starting angle
	 */
	protected Point2D.Float startPoint = new Point2D.Float();

	/**
	 * Last point of the arc
	 */
	protected Point2D.Float tailPoint = new Point2D.Float();

	/**
	 * Center point given to the center-form constructor
	 */
	private Point2D.Float centerPoint = new Point2D.Float();

	/**
	 * Arc radius, -1 until known
	 */
	protected float radius = -1f;

	/**
	 * Points along the arc
	 */
	protected Point2D.Float[] vertices = null;
	
	/*
	 * State used for point transformations
	 */
	protected HpglState state = null;

	/**
	 * For subclasses that set the fields themselves.
	 */
	protected ArcCommand() {}

	/*
	 * center point + sweep	 
	 */
	public ArcCommand(HpglState state,Point2D.Float center,float sweep,float segmentAngle) {
		this.state = state;
		
		// Taken as given; update() adds the current point to it in relative mode.
		this.origin = center;
		this.sweep = sweep;
		this.segmentAngle = segmentAngle;
		centerForm = false;
		

	}

	/*
	 * center point + tail point
	 */
	public ArcCommand(HpglState state,int cx,int cy,int sx,int sy,float segmentAngle) {

		// Center-form arc: stores center and tail point; update() draws the arc from the current
		// point to the tail point.
		this.state = state;
		
		centerPoint = new Point2D.Float(cx,cy);
		tailPoint = new Point2D.Float(sx,sy);
		this.segmentAngle = segmentAngle;
		centerForm = true;

		
	}

	/**
	 * Draw full circle command
	 */
	public ArcCommand(HpglState state, float radius,float segmentAngle) {

		this.state = state;
		
		this.radius = radius;
		this.segmentAngle = segmentAngle;
		centerForm = false;
		
		fromRadius = true;
	}
	


	@Override
	public int type() {
		return 2;
	}


	@Override
	public void update() {
		

		if(!centerForm) {
		
			if(fromRadius) {
				// Full circle: centered on the current point and started at angle 0, a radius to
				// the right.
				this.origin.setLocation(state.inverseTransformPoint(state.getViewPoint()));
				startPoint.setLocation(origin.x + radius, origin.y);
				sweep = 360;

			}else {

				startPoint.setLocation(state.inverseTransformPoint(state.getViewPoint()));
			
				
				// update center point in relative mode
				if(!state.isAbsolute()) {
					origin.x = origin.x + startPoint.x;
					origin.y = origin.y + startPoint.y;
				}
				
				radius =(float) (startPoint.distance(origin));
			}


			
			// Points on an axis get exact angles.
			if(startPoint.x == origin.x) {

				if(startPoint.y > origin.y)		
					startAngle = 90f;
				else
					startAngle = 270f;

			}else if(startPoint.y == origin.y) {

				if(startPoint.x > origin.x)
					startAngle = 0f;
				else
					startAngle = 180f;	

			}else{


				double deltaY = startPoint.y - origin.y;
				double deltaX = startPoint.x - origin.x;


				// atan2 returns (-PI, PI], so the start angle can be negative, e.g. delta (1,-1)
				// gives -45.
				double angle = Math.atan2(deltaY, deltaX);

				//Find initial angle 
				startAngle = (float) angle;	

				//Find initial angle in degrees
				startAngle = (startAngle * 180f)/PI;

			}


			// E.g. sweep 100 and segment angle 30 give 3 full segments and 10 degrees left over.
			int segments 	= (int)Math.abs(sweep/segmentAngle);
			float lastAngle = sweep - (segments * segmentAngle);



			// Must run before fillVertices: for a negative sweep it flips the sign of
			// segmentAngle, which fillVertices uses.
			vertices = computeVertices();

			fillVertices(vertices,startAngle,lastAngle);
			
			
		

			
		}else if(centerForm) {
			
			// Counterclockwise around the center, from the current point to the tail point's angle.
			origin.setLocation(centerPoint);
			startPoint.setLocation(state.inverseTransformPoint(state.getViewPoint()));
			radius = (float) (startPoint.distance(origin));
			startAngle = (float) Math.toDegrees(Math.atan2(startPoint.y - origin.y, startPoint.x - origin.x));
			sweep = (float) Math.toDegrees(Math.atan2(tailPoint.y - origin.y, tailPoint.x - origin.x)) - startAngle;
			if(sweep <= 0f)
				sweep += 360f;
			vertices = computeVertices();
			fillVertices(vertices, startAngle, sweep - ((int)(sweep/segmentAngle) * segmentAngle));
		}

		// tail point is the last vertex of the arc
		tailPoint.setLocation(vertices[vertices.length-1]);


		// Transform points
		for(int i = 0; i < vertices.length; i++) {

			 // Vertices are built in untransformed units and converted only here.
			 vertices[i] = state.transformPoint(vertices[i].x,vertices[i].y);

		}
		
		// Convert radius to transformed units
		radius = this.state.transformPoint(radius,0f).x - this.state.getOrigin().x;
		
		this.state.transformPoint(origin);
		this.state.transformPoint(startPoint);
		this.state.transformPoint(tailPoint);
		
		// Some arcs like circles don't need to move view point
		if(!fromRadius)
			state.moveTo(tailPoint);


	}

	protected Point2D.Float[] computeVertices() {

		Point2D.Float[] vertices = null;
		
		// Negative sweep: -100 with segment 30 gives 3 segments and -10 left over.
		int segments 	= (int)Math.abs(sweep/segmentAngle);
		float lastAngle = sweep - (segments * segmentAngle);
		
		
		// if sweep is negative, change sign of segment angle
		if(sweep < 0f) {
			lastAngle = sweep + (segments * segmentAngle);
			segmentAngle = segmentAngle * -1f;
		}
		
		// Add final vertex for a remaining partial segment
		if(lastAngle!=0f)
				segments++;
			
		
		// One vertex per segment end plus the start; e.g. 4 segments give 5 vertices.
		vertices = new Point2D.Float[segments+1];
		
		return vertices;
	}
	
	/**
	 * Writes vertex 0 through the parameter and the rest through the field; update() passes the
	 * field, so both are the same array.
	 */
	protected void fillVertices(Point2D.Float[] vertices,float startAngle,float lastAngle) {
		
		int numSegments = vertices.length;
		
		if(lastAngle!=0)
			numSegments--;
		
		// Starting point
	 	vertices[0] = new Point2D.Float(
	 			(float)(radius*Math.cos((startAngle*PI)/180)+ origin.x),
	 			(float)(radius*Math.sin((startAngle*PI)/180)+ origin.y)
	 			);	
		
		for(int i = 1; i < this.vertices.length-1; i++){

			// Known angle at start
			float a = startAngle + (segmentAngle*i);

			// Wrap angle to within 360 degrees
			a = ((a)%360f);

			// Convert to radians
			a = (a * PI)/180f;


			this.vertices[i] = new Point2D.Float(
					(float)(radius*Math.cos(a)+ origin.x),
					(float)(radius*Math.sin(a)+ origin.y)
					);	


		}

		// Last segment angle if different
		float a;
		
		// With a partial segment, the last vertex lands exactly at startAngle + sweep.
		if(lastAngle!=0) 
			a = startAngle + sweep;
		else
			a = startAngle + (segmentAngle*(numSegments-1));
		
		// wrap and convert to radians
		a = ((a)%360f* PI)/180f;

		this.vertices[this.vertices.length-1] = new Point2D.Float(
				(float)(radius*Math.cos(a)+ origin.x),
				(float)(radius*Math.sin(a)+ origin.y)
				);


	}



	public float getRadius() {
		return radius;
	}

	public float getSweep() {
		return sweep;
	}

	public float getSegmentAngle() {
		return segmentAngle;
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
	public boolean isClosed() {
		return false;
	}


	public boolean isCenterForm() {
		return centerForm;
	}
	
	public boolean isFromRadius() {
		return fromRadius;
	}
	
	public Point2D.Float[] getVertices() {
		return vertices;
	}

	@Override
	public Point2D.Float getCurrentPoint() {
		// The point on the arc used for the start angle, not the tail.
		return startPoint;
	}
}
