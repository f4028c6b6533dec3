/*
 * Text helper with only a constructor and an empty reset, so it keeps no state of its own.
 */
package com.selverix.d2e.transform.component.pcl.driver.builder;

import com.selverix.d2e.transform.component.pcl.driver.AbstractHelper;
import com.selverix.d2e.transform.component.pcl.driver.DriverContext;

public class TextBuilder extends AbstractHelper {
   public TextBuilder(DriverContext context) {
      super(context);
   }

   public void reset() {
   }
}
