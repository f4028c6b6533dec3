/*
 * Abstract base for builders that receive page-building events: page start and end, position and
 * pen-position updates, HPGL paths, labels, and a clear. Each callback gets the current state and
 * the helper builder that holds the event's data. Subclasses must implement every callback.
 */
package com.selverix.d2e.transform.component.pcl.driver.builder;

import com.selverix.d2e.transform.component.pcl.driver.AbstractHelper;
import com.selverix.d2e.transform.component.pcl.driver.DriverContext;
import com.selverix.d2e.transform.component.pcl.driver.state.PageState;
import com.selverix.d2e.transform.component.pcl.driver.state.ScaledState;

public abstract class AbstractBuilder extends AbstractHelper {
   public AbstractBuilder(DriverContext context) {
      super(context);
   }

   public abstract boolean isReady();

   public abstract void onStart(PageState state) throws Exception;

   public abstract void onEnd(PageState state) throws Exception;

   public abstract void onPosition(PageState state, PositionBuilder builder) throws Exception;

   public abstract void onPenPosition(PageState state, PenPositionBuilder builder) throws Exception;

   /**
    * Unlike the other callbacks, this one takes a ScaledState rather than a PageState.
    */
   public abstract void onPath(ScaledState state, HpglPathBuilder builder) throws Exception;

   public abstract void onLabel(PageState state, TextBuilder builder, String text) throws Exception;

   public abstract void clear() throws Exception;
}
