/*
 * Builds an arc from a radius, a start angle and a sweep, anchored at the view point of the shared
 * HpglState. The constructor normalizes the radius and start angle. update converts the origin,
 * the vertices, the start point and the radius to plot units through that state.
 */
package com.selverix.transform.component.pcl.driver.state.hpgl;

import java.awt.geom.Point2D;

public class ArcAction extends ArcCommand {
  private boolean closed = false;
  
  public ArcAction(HpglState state, float radius, float startAngle, float sweep, float segmentAngle, boolean closed) {
    this.state = state;
    this.radius = radius;
    // Java's % keeps the sign, so 450 becomes 90 and -450 becomes -90.
    this.startAngle = startAngle % 360.0F;
    // a negative radius starts on the opposite side
    if (this.radius < 0.0F) {
      this.radius *= -1.0F;
      this.startAngle += 180.0F;
    } 
    this.sweep = sweep;
    this.segmentAngle = segmentAngle;
    this.closed = closed;
    this.fromRadius = true;
  }
  
  @Override
  public final int type() {
    return 5;
  }
  
  @Override
  public void update() {
    // The origin is mapped back to user units so that it shares units with the radius and angles.
    this.origin.setLocation(this.state.inverseTransformPoint(this.state.getViewPoint()));
    this.vertices = computeVertices();
    // Example: sweep 100 and segment 30 give 3 steps and a remainder of 10, which fillVertices
    // receives.
    int steps = (int)Math.abs(this.sweep / this.segmentAngle);
    float remainder = this.sweep - steps * this.segmentAngle;
    fillVertices(this.vertices, this.startAngle, remainder);
    // The start point is taken before the vertices are transformed and is transformed separately
    // below.
    this.startPoint.setLocation(this.vertices[0]);
    for (int index = 0; index < this.vertices.length; ) {
      this.vertices[index] = this.state.transformPoint((this.vertices[index]).x, (this.vertices[index]).y);
      index++;
    } 
    // Transforming (radius, 0) and subtracting the plot origin x leaves the radius in plot units
    // after update.
    this.radius = this.state.transformPoint(this.radius, 0.0F).x - this.state.getOrigin().x;
    this.state.transformPoint(this.origin);
    this.state.transformPoint(this.startPoint);
  }
  
  @Override
  public HpglState getState() {
    return this.state;
  }
  
  @Override
  public boolean isClosed() {
    return this.closed;
  }
  
  /**
   * Returns the stored origin object itself, which is in plot units after update.
   */
  public Point2D.Float getPoint() {
    return this.origin;
  }
}
