/*
 * A polyline path step whose points sit in an int array starting at offset, two ints per point,
 * with a separate start point. The relative flag is stored and reported by this class but not
 * applied to the points. The end point is the last stored point.
 */
package com.selverix.d2e.transform.component.pcl.driver.state;

import java.awt.Point;

public abstract class LineOp extends PathOperator {

    protected boolean relative;
    protected int numPoints;
    protected int[] points;
    protected int offset;
    protected Point startPoint = new Point();

    /**
     * The first argument is the target, which ends up pointing at points2. Both arrays must be
     * non-null, because System.arraycopy throws NullPointerException on a null array even when
     * numPoints is zero. Two points copy four ints.
     */
    public void copyTo(LineOp in, int[] points2, int offset2) {
        in.relative = relative;
        in.numPoints = numPoints;
        in.startPoint.x = startPoint.x;
        in.startPoint.y = startPoint.y;

        in.points = points2;
        in.offset = offset2;

        System.arraycopy(this.points, this.offset, points2, offset2, numPoints << 1);
    }

    @Override
    public String toString() {
        StringBuffer retval = new StringBuffer();
        if (relative) {
            retval.append("LineRelOp: ");
        } else {
            retval.append("LineOp: ");
        }
        retval.append("numPoints=" + numPoints);
        retval.append(" startPoint=[" + startPoint.x + ", " + startPoint.y + "] ");
        for (int i = 0; i < numPoints; i++) {
            retval.append("p[" + i + "]=[");
            retval.append(points[offset + (i << 1)]);
            retval.append(", ");
            retval.append(points[offset + (i << 1) + 1]);
            retval.append("] ");
        }
        return retval.toString();
    }

    @Override
    public final int getType() {
        return 6;
    }

    public boolean isRelative() {
        return relative;
    }

    public int getNumPoints() {
        return numPoints;
    }

    public void getPoint(Point point, int index) {
        index <<= 1; // two ints (x, y) per point
        point.x = points[offset + index];
        point.y = points[offset + index + 1];
    }

    public void getStartPoint(Point point) {
        point.setLocation(startPoint);
    }

    /**
     * Expects at least one point. With numPoints 3 it reads point 2, the ints at offset+4 and
     * offset+5.
     */
    public void getEndPoint(Point point) {
        getPoint(point, getNumPoints() - 1);
    }



}
