/*
 * Represents a rectangle command within an HPGL drawing state, fixed by a start point taken from
 * the shared context and a stored size. Calling update builds the four corners from the context's
 * current view point and this size, working in the context's inverse-transformed space, then maps
 * them forward. Until update has run, the corners and the current point are null. The type code 4
 * and an always-closed outline identify the shape to code that handles these commands generically.
 */
package com.selverix.transform.component.pcl.driver.state.hpgl;

import java.awt.geom.Point2D;

public class RectangleState extends HpglCommand {

    private HpglState context = null;
    private Point2D.Float size = new Point2D.Float();
    private boolean relative = false;
    private Point2D.Float[] corners = new Point2D.Float[4];

    public RectangleState(HpglState context, Point2D.Float size, boolean relative) {
        this.context = context;
        // setLocation copies the coordinates, so later changes to the caller's point leave this
        // rectangle's size unchanged.
        this.size.setLocation(size);
        this.relative = relative;
    }

    @Override
    public final int type() {
        return 4;
    }

    @Override
    public boolean isClosed() {
        return true;
    }

    public Point2D.Float getSize() {
        return (size);
    }

    @Override
    public void update() throws Exception {
        //////////////////////////////////////////////////////
        //                                                  //
        //  3------2                                        //
        //  |      |                                        //
        //  0------1                                        //
        //                                                  //
        //////////////////////////////////////////////////////
        corners[0] = context.inverseTransformPoint((Point2D.Float) context.getViewPoint().clone());
        // In absolute mode, size is taken as the opposite corner and turned into an extent: a
        // start of (10,20) and a size of (50,60) give (40,40), so corner 2 lands on (50,60).
        float x = size.x;
        float y = size.y;
        // In relative mode the size is used directly as the extent, so a start of (10,20) and size
        // (50,60) put corner 2 at (60,80).
        if (context.isAbsolute()) {
            x -= corners[0].x;
            y -= corners[0].y;
        }
        // Corners follow the order in the diagram above and are axis-aligned in the untransformed
        // space.
        corners[1] = new Point2D.Float(corners[0].x + x, corners[0].y);
        corners[2] = new Point2D.Float(corners[0].x + x, corners[0].y + y);
        corners[3] = new Point2D.Float(corners[0].x,  corners[0].y + y);
        // The forward transform is applied only after all four corners exist, because corners 1 to
        // 3 are derived from corner 0's untransformed coordinates.
        context.transformPoint(corners[0]);
        context.transformPoint(corners[1]);
        context.transformPoint(corners[2]);
        context.transformPoint(corners[3]);
    }

    /**
     * Returns the internal array; its entries stay null until update has run.
     */
    public Point2D.Float[] getCorners() {
        return (corners);
    }

    @Override
    public HpglState getState() {
        return (context);
    }

    @Override
    public boolean isRelative() {
        return (relative);
    }

    @Override
    public Point2D.Float getCurrentPoint() {
        // Corner 0 is the rectangle's start point.
        return (corners[0]);
    }

}
