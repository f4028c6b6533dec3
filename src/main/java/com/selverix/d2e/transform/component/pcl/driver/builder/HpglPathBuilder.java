package com.selverix.d2e.transform.component.pcl.driver.builder;

import com.selverix.d2e.transform.component.pcl.driver.AbstractHelper;
import com.selverix.d2e.transform.component.pcl.driver.DriverContext;
import com.selverix.d2e.transform.component.pcl.driver.state.ScaledState;
import com.selverix.transform.component.pcl.driver.state.hpgl.ArcCommand;
import com.selverix.transform.component.pcl.driver.state.hpgl.EdgeCommand;
import com.selverix.transform.component.pcl.driver.state.hpgl.HpglCommand;
import com.selverix.transform.component.pcl.driver.state.hpgl.HpglState;
import com.selverix.transform.component.pcl.driver.state.hpgl.PenMoveAction;

import java.awt.geom.Point2D;
import java.util.Vector;

/**
 * While the state is in polygon mode, path commands go into path. Outside polygon mode, only the
 * last updated command is kept in pending.
 */
public class HpglPathBuilder extends AbstractHelper {
   Vector path = null;
   HpglCommand pending = null;
   Point2D.Float startPoint = null;
   Point2D.Float currentPoint = null;

   public HpglPathBuilder(DriverContext context) {
      super(context);
   }

   /**
    * Only these command types count as path parts. Others are dropped in polygon mode.
    */
   private final boolean isPathCommand(HpglCommand command) {
      boolean result = false;
      if (command.type() == 0 || command.type() == 2 || command.type() == 3 || command.type() == 1 || command.type() == 7 || command.type() == 10 || command.type() == 8 || command.type() == 6 || command.type() == 9 || command.type() == 11) {
         result = true;
      }

      return result;
   }

   /**
    * Reuses the vector and discards commands from the previous path. startPoint is set only when
    * the state needs one.
    */
   public void beginPath(HpglState state) {
      if (this.path == null) {
         this.path = new Vector();
      } else {
         this.path.clear();
      }

      // setLocation copies the coordinates, so later view-point changes do not move these points.
      this.currentPoint = new Point2D.Float();
      this.currentPoint.setLocation(state.getViewPoint());
      if (state.isPenDownFlag()) {
         this.startPoint = new Point2D.Float();
         this.startPoint.setLocation(state.getViewPoint());
      } else {
         this.startPoint = null;
      }

   }

   public void addPolygon(HpglState state, boolean edge) {
   }

   public void onDrawState(ScaledState state) {
   }

   public void addCommand(HpglCommand command) throws Exception {
      HpglState state = command.getState();
      if (state.isInPolygonMode()) {
         if (this.isPathCommand(command)) {
            // Type 11 is cast to EdgeCommand and gets the start and current points as its vertices
            // before update.
            if (command.type() == 11) {
               if (this.startPoint != null) {
                  ((EdgeCommand)command).setFirstVertex(this.startPoint);
               }

               if (this.currentPoint != null) {
                  ((EdgeCommand)command).setSecondVertex(this.currentPoint);
               }
            }

            // After a closed subpolygon the move's own target object becomes the start point.
            // Clearing the flag lets only the first such move set it.
            if (state.isSubpolygonClosed() && command.type() == 0) {
               this.startPoint = ((PenMoveAction)command).getTarget();
               state.setSubpolygonClosed(false);
            } else if (this.startPoint == null && state.isPenDownFlag() && command.type() == 0) {
               this.startPoint = new Point2D.Float();
               this.startPoint.setLocation(state.getViewPoint());
            }

            // Runs after the path's start point is taken and before the arc's start point is read.
            command.update();
            if (command.type() == 2 && ((ArcCommand)command).isFromRadius()) {
               if (this.startPoint == null) {
                  this.startPoint = new Point2D.Float();
               }

               // A radius-based arc's own start point becomes the path's start point.
               this.startPoint.setLocation(command.getCurrentPoint());
            }

            if (this.path == null) {
               this.path = new Vector();
            }

            this.path.add(command);
            this.pending = null;
         }
      } else {
         // outside of a fill the command is only kept as the pending one
         command.update();
         this.pending = command;
      }

   }

   /**
    * The next move that needs a start point will record a new one.
    */
   public void clearStartPoint() {
      this.startPoint = null;
   }
}
