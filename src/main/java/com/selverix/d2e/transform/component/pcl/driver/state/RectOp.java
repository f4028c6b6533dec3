package com.selverix.d2e.transform.component.pcl.driver.state;

import java.awt.Point;

/**
 * Rectangle path operator. An optional ellipse size, for round corners, applies only when
 * rounded is true.
 */
public abstract class RectOp extends PathOperator {

    protected int left;
    protected int right;
    protected int top;
    protected int bottom;
    protected boolean rounded;
    protected int ellipseWidth;
    protected int ellipseHeight;

    /**
     * The argument is the copy target. The rounded flag and ellipse size are copied even when
     * rounded is false.
     */
    public void copyTo(RectOp in) {
        in.left = left;
        in.right = right;
        in.top = top;
        in.bottom = bottom;
        in.rounded = rounded;
        in.ellipseWidth = ellipseWidth;
        in.ellipseHeight = ellipseHeight;
    }

    @Override
    public String toString() {
        String retval = "RectOp: bbox=[" + left + ", " + top + ", " + right + ", " + bottom + "]";
        // The ellipse size is printed only when the flag is set.
        if (rounded) {
            retval += ", ellipseSize=[" + ellipseWidth + ", " + ellipseHeight + "]";
        }
        return retval;
    }

    @Override
    public final int getType() {
        // Path operator type code for rectangles.
        return 5;
    }

    /**
     * Copies only the bounding box. The rounded flag and ellipse size are dropped.
     */
    public void copyTo(Rect rect) {
        rect.left = left;
        rect.top = top;
        rect.right = right;
        rect.bottom = bottom;
    }

    public void getEllipseSize(Point point) {
        point.x = ellipseWidth;
        point.y = ellipseHeight;
    }

    public boolean isRounded() {
        return rounded;
    }
}
