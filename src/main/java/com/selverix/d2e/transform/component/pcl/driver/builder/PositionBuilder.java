/*
 * Tracks a last position and a counter as integers. Invalidate recomputes the position from the
 * driver's current page margins, and reset puts all three fields back to zero.
 */
package com.selverix.d2e.transform.component.pcl.driver.builder;

import com.selverix.d2e.transform.component.pcl.driver.AbstractHelper;
import com.selverix.d2e.transform.component.pcl.driver.DriverContext;
import com.selverix.d2e.transform.component.pcl.driver.state.PageState;

public class PositionBuilder extends AbstractHelper {
   public PositionBuilder(DriverContext context) {
      super(context);
   }

   public void onState(PageState state) {
   }

   public void onBytes(PageState state, byte[] data) {
   }

   /**
    * The page margins changed: the position is taken from the page state again.
    */
   public void invalidate() {
      // Reads the page state from the driver at the moment of the call, so it reflects margins set
      // before this point.
      this.updatePosition(super.driver.getPageState());
   }

   private void updatePosition(PageState state) {
      // Math.round on the float margin gives the nearest integer, with halves rounding up: 12.5
      // gives 13, and -12.5 gives -12.
      int x = Math.round(state.getTopMargin());
      int y = Math.round(state.getLeftMargin());
      state.getPageOrientation();
      this.lastX = x;
      this.lastY = y;
   }

   int lastX = 0;
   int lastY = 0;
   int counter = 0;

   public void reset() {
      this.lastX = 0;
      this.lastY = 0;
      this.counter = 0;
   }

   public void finish() {
   }
}
