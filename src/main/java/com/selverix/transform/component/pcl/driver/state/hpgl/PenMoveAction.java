/*
 * Records a pen move from the state's view point, taken at construction, to a target, and converts
 * the target to plot units when update runs.
 */
package com.selverix.transform.component.pcl.driver.state.hpgl;

import java.awt.geom.Point2D;

public class PenMoveAction extends HpglCommand {
  private HpglState state = null;
  
  private Point2D.Float origin = null;
  
  private Point2D.Float target = null;
  
  public PenMoveAction(HpglState state, Point2D.Float target) {
    this.state = state;
    // The view point and the target are both copied, so later pen moves and changes to the
    // caller's point do not alter this action.
    this.origin = new Point2D.Float();
    this.origin.setLocation(this.state.getViewPoint());
    this.target = new Point2D.Float(target.x, target.y);
  }
  
  @Override
  public final int type() {
    return 0;
  }
  
  @Override
  public Point2D.Float getOrigin() {
    return this.origin;
  }
  
  public Point2D.Float getTarget() {
    return this.target;
  }
  
  @Override
  public void update() {
    // in relative mode the target is relative to the start point
    if (!this.state.isAbsolute()) {
      // The start point is mapped back to user units so the relative target can be added there;
      // for example, a start of (100, 200) and a target of (10, -5) give (110, 195) before the
      // transform.
      Point2D.Float start = this.state.inverseTransformPoint(this.origin);
      this.target.x += start.x;
      this.target.y += start.y;
    } 
    this.state.transformPoint(this.target);
  }
  
  @Override
  public HpglState getState() {
    return this.state;
  }
  
  @Override
  public boolean isRelative() {
    return false;
  }
  
  @Override
  public boolean isClosed() {
    return false;
  }
}
