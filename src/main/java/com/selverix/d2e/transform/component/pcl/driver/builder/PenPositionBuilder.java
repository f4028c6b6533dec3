/*
 * Holds a pen position as a double-precision point that starts at the origin. Each coordinate is
 * set separately, and reset puts both back to zero.
 */
package com.selverix.d2e.transform.component.pcl.driver.builder;

import com.selverix.d2e.transform.component.pcl.driver.AbstractHelper;
import com.selverix.d2e.transform.component.pcl.driver.DriverContext;

import java.awt.geom.Point2D;

public class PenPositionBuilder extends AbstractHelper {
   /**
    * Changed in place rather than replaced, so code holding this point sees each update.
    */
   Point2D.Double position = new Point2D.Double(0.0D, 0.0D);

   public PenPositionBuilder(DriverContext context) {
      super(context);
   }

   public final void setX(double x) {
      this.position.x = x;
   }

   public final void setY(double y) {
      this.position.y = y;
   }

   public void reset() {
      this.position.x = 0.0D;
      this.position.y = 0.0D;
   }
}
