/*
 * Holds one arc path step: an integer bounding box, start and end points and a direction flag.
 * Callers read it by passing in Rect and Point objects that get filled, not by receiving new ones.
 */
package com.selverix.d2e.transform.component.pcl.driver.state;

import java.awt.Point;

public class ArcOp extends PathOperator {

    protected int left;
    protected int right;
    protected int top;
    protected int bottom;
    protected int startX;
    protected int startY;
    protected int endX;
    protected int endY;
    protected boolean clockwise;

    /**
     * The argument is the target. All nine fields, the clockwise flag included, are written onto
     * it.
     */
    public void copyTo(ArcOp op) {
        op.left = left;
        op.right = right;
        op.top = top;
        op.bottom = bottom;
        op.startX = startX;
        op.startY = startY;
        op.endX = endX;
        op.endY = endY;
        op.clockwise = clockwise;
    }

    @Override
    public String toString() {
        return "ArcOp: bbox=[" + left + ", " + top + ", " + right + ", " + bottom + "] , startPoint=[" + startX + ", " + startY
                + "], endPoint=[" + endX + ", " + endY + "], isClockwise=" + clockwise;
    }

    @Override
    public final int getType() {
        return 0;
    }

    /**
     * Copies only the four box sides. Start point, end point and direction are left out.
     */
    public void copyTo(Rect rect) {
        rect.left = left;
        rect.top = top;
        rect.right = right;
        rect.bottom = bottom;
    }

    public void getStartPoint(Point point) {
        point.x = startX;
        point.y = startY;
    }

    public void getEndPoint(Point point) {
        point.x = endX;
        point.y = endY;
    }

    public boolean isClockwise() {
        return clockwise;
    }

}
