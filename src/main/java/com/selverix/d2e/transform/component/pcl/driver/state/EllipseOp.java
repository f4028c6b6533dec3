/*
 * Holds one ellipse path step given only by its integer bounding box, with type code 4. Both
 * copyTo methods write that box onto the given target.
 */
package com.selverix.d2e.transform.component.pcl.driver.state;

public abstract class EllipseOp extends PathOperator {

    protected int left;
    protected int right;
    protected int top;
    protected int bottom;

    public void copyTo(EllipseOp in) {
        in.left = left;
        in.right = right;
        in.top = top;
        in.bottom = bottom;
    }

    @Override
    public final int getType() {
        return 4;
    }

    /**
     * Writes the same four sides as copyTo(EllipseOp), but onto a plain Rect.
     */
    public void copyTo(Rect rect) {
        rect.left = left;
        rect.top = top;
        rect.right = right;
        rect.bottom = bottom;
    }

    @Override
    public String toString() {
        return "EllipseOp: bbox=[" + left + ", " + top + ", " + right + ", " + bottom + "]";
    }

}
