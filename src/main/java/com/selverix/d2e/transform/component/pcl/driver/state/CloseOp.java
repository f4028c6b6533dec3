/*
 * Marks the close of a subpath with type code 7, and keeps a start point that getStartPoint copies
 * into the caller's Point.
 */
package com.selverix.d2e.transform.component.pcl.driver.state;

import java.awt.Point;

public abstract class CloseOp extends PathOperator {

    Point startPoint = new Point();

    @Override
    public final int getType() {
        return 7;
    }

    @Override
    public String toString() {
        return "CloseOp";
    }

    public void getStartPoint(Point point) {
        point.setLocation(startPoint);
    }
}
