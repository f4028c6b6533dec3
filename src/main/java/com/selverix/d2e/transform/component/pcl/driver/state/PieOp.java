/*
 * Holds one pie-slice path step: an integer bounding box and start and end points, with no
 * direction flag and type code 3. Callers read it by passing in Rect and Point objects that get
 * filled.
 */
package com.selverix.d2e.transform.component.pcl.driver.state;

import java.awt.Point;

public abstract class PieOp extends PathOperator {

    protected int left;
    protected int right;
    protected int top;
    protected int bottom;
    protected int startX;
    protected int startY;
    protected int endX;
    protected int endY;

    /**
     * The argument is the target. All eight fields are copied, while copyTo(Rect) copies only the
     * four box sides.
     */
    public void copyTo(PieOp in) {
        in.left = left;
        in.right = right;
        in.top = top;
        in.bottom = bottom;
        in.startX = startX;
        in.startY = startY;
        in.endX = endX;
        in.endY = endY;
    }

    @Override
    public String toString() {
        return "PieOp: bbox=[" + left + ", " + top + ", " + right + ", " + bottom + "] , startPoint=[" + startX + ", " + startY
                + "], endPoint=[" + endX + ", " + endY + "];";

    }

    @Override
    public final int getType() {
        return 3;
    }

    public void copyTo(Rect rect) {
        rect.left = left;
        rect.top = top;
        rect.right = right;
        rect.bottom = bottom;
    }

    /**
     * Writes into the given Point instead of allocating one.
     */
    public void getStartPoint(Point point) {
        point.x = startX;
        point.y = startY;
    }

    public void getEndPoint(Point point) {
        point.x = endX;
        point.y = endY;
    }

}
