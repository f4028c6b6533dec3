/*
 * Holds the values for one of three transform kinds chosen by an int type: 0 keeps min and max
 * bounds, 1 adds x and y offsets to those bounds, and 2 keeps a minimum plus scale factors. A
 * constructor given a type it does not handle leaves type at -1 and every value at its default.
 * clone rebuilds a copy through the constructor matching the stored type.
 */
package com.selverix.transform.component.pcl.driver.state.hpgl;

public class TransformParams {

    /**
     * -1 marks parameters that no constructor branch accepted.
     */
    private int type = -1;
    private float xMin, yMin, xMax, yMax, xOffset, yOffset;
    private float scaleX = 1f;
    private float scaleY = 1f;

    // type 0 stores the last two values as xMax/yMax, type 2 as scale factors
    public TransformParams(int type, float xMin, float yMin, float paramX, float paramY) {
        // Type 1 is ignored here, so it reaches only the seven-argument constructor.
        if (type == 0) {
            this.type = type;
            this.xMin = xMin;
            this.yMin = yMin;
            this.xMax = paramX;
            this.yMax = paramY;
        } else if (type == 2) {
            this.type = type;
            this.xMin = xMin;
            this.yMin = yMin;
            this.scaleX = paramX;
            this.scaleY = paramY;
        }
    }

    public TransformParams(int type, float xMin, float yMin, float xMax, float yMax, float xOffset, float yOffset) {
        if (type == 1) {
            this.type = type;
            this.xMin = xMin;
            this.yMin = yMin;
            this.xMax = xMax;
            this.yMax = yMax;
            this.xOffset = xOffset;
            this.yOffset = yOffset;
        }
    }

    public float getScaleX() {
        // Types 0, 1 and -1 report a neutral factor of 1.
        if (type == 2)
            return scaleX;
        return 1f;
    }

    public float getScaleY() {
        if (type == 2)
            return scaleY;
        return 1f;
    }

    public float getXMin() {
        return (xMin);
    }

    public float getYMin() {
        return (yMin);
    }

    /**
     * For type 2 the maximums stay 0.
     */
    public float getXMax() {
        return (xMax);
    }

    public float getYMax() {
        return (yMax);
    }

    public float getXOffset() {
        return (xOffset);
    }

    public float getYOffset() {
        return (yOffset);
    }

    public int getType() {
        return (type);
    }

    @Override
    public Object clone() {
        TransformParams copy = null;
        // For type -1 no branch matches and clone returns null.
        if (type == 0) {
            copy = new TransformParams(type, xMin, yMin, xMax, yMax);
        } else if (type == 1) {
            copy = new TransformParams(type, xMin, yMin, xMax, yMax, xOffset, yOffset);
        } else if (type == 2) {
            copy = new TransformParams(type, xMin, yMin, scaleX, scaleY);
        }
        return (copy);
    }

}
