/*
 * Builder that ignores every event. Each callback returns at once, nothing is stored, and isReady
 * reports false. None of its overrides declare exceptions, so callers using this type directly
 * need not handle any.
 */
package com.selverix.d2e.transform.component.pcl.driver.builder;

import com.selverix.d2e.transform.component.pcl.driver.DriverContext;
import com.selverix.d2e.transform.component.pcl.driver.state.PageState;
import com.selverix.d2e.transform.component.pcl.driver.state.ScaledState;

public class NullBuilder extends AbstractBuilder {
   public NullBuilder(DriverContext context) {
      super(context);
   }

   @Override
   public boolean isReady() {
      // Always false, because this builder never collects anything to emit.
      return false;
   }

   @Override
   public void onStart(PageState state) {
   }

   @Override
   public void onEnd(PageState state) {
   }

   @Override
   public void onPosition(PageState state, PositionBuilder builder) {
   }

   @Override
   public void onPenPosition(PageState state, PenPositionBuilder builder) {
   }

   @Override
   public void onPath(ScaledState state, HpglPathBuilder builder) {
   }

   @Override
   public void onLabel(PageState state, TextBuilder builder, String text) {
   }

   @Override
   public void clear() {
   }
}
