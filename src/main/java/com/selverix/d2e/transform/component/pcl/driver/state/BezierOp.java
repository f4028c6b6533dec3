/*
 * A Bezier path step in one of two forms. When numPoints is zero it is a single curve held in the
 * control-point and end-point fields. Otherwise its points live in an int array starting at
 * offset, two ints per point, and getEndPoint and toString read that array instead of the explicit
 * fields. The start point is kept in its own Point and copied out on request.
 */
package com.selverix.d2e.transform.component.pcl.driver.state;

import java.awt.Point;

public abstract class BezierOp extends PathOperator {

    protected int endX;
    protected int endY;
    protected int control1X;
    protected int control1Y;
    protected int control2X;
    protected int control2Y;
    /**
     * Counts points, not ints, so the array span it covers is numPoints * 2 ints.
     */
    protected int numPoints;
    protected boolean relative;
    protected int[] points;
    protected int offset;
    protected Point startPoint = new Point();

    /**
     * The first argument is the target. Scalar fields and the start point are copied by value, and
     * the target then refers to points2 at offset2, not to this op's array. With numPoints 3, six
     * ints go from this.points at offset into points2 at offset2. With a null points2 the copy is
     * skipped and the target's points field is null.
     */
    public void copyTo(BezierOp op, int[] points2, int offset2) {
        op.endX = endX;
        op.endY = endY;
        op.control1X = control1X;
        op.control1Y = control1Y;
        op.control2X = control2X;
        op.control2Y = control2Y;
        op.numPoints = numPoints;
        op.relative = relative;
        op.startPoint.x = startPoint.x;
        op.startPoint.y = startPoint.y;
        op.points = points2;
        op.offset = offset2;

        if (points2 != null) {
            System.arraycopy(this.points, this.offset, points2, offset2, numPoints << 1);
        }
    }

    @Override
    public String toString() {
        StringBuffer retval = new StringBuffer();
        if (relative) {
            retval.append("BezierRelOp: ");
        } else {
            retval.append("BezierOp: ");
        }
        retval.append(" startPoint=[" + startPoint.x + ", " + startPoint.y + "] ");
        if (numPoints > 0) {
            retval.append("numPoints=" + numPoints);
            for (int i = 0; i < numPoints; i++) {
                retval.append("p[" + i + "]=[");
                retval.append(points[offset + (i << 1)]);
                retval.append(", ");
                retval.append(points[offset + (i << 1) + 1]);
                retval.append("] ");
            }
        } else {
            retval.append(", controlPoint1=[");
            retval.append(control1X);
            retval.append(", ");
            retval.append(control1Y);
            retval.append("], controlPoint2=[");
            retval.append(control2X);
            retval.append(", ");
            retval.append(control2Y);
            retval.append("], endPoint=[");
            retval.append(endX);
            retval.append(", ");
            retval.append(endY);
            retval.append("]");
        }
        return retval.toString();
    }

    @Override
    public int getType() {
        return 1;
    }

    public void getEndPoint(Point point) {
        // The explicit end fields are read only in the single-curve form. With numPoints 3 the end
        // is point index 2.
        if (numPoints == 0) {
            // single curve: explicit end point
            point.x = endX;
            point.y = endY;
        } else {
            // point list: last point
            getPoint(point, numPoints - 1);
        }
    }

    public void getControlPoint1(Point point) {
        point.x = control1X;
        point.y = control1Y;
    }

    public void getControlPoint2(Point point) {
        point.x = control2X;
        point.y = control2Y;
    }

    public int getNumPoints() {
        return numPoints;
    }

    public boolean isRelative() {
        return relative;
    }

    /**
     * Index counts points: index 2 with offset 10 becomes 4 and reads the ints at 14 and 15.
     */
    public void getPoint(Point point, int index) {
        index <<= 1; // two ints (x, y) per point
        point.x = points[offset + index];
        point.y = points[offset + index + 1];
    }


    public void getStartPoint(Point point) {
        point.setLocation(startPoint);
    }
}
