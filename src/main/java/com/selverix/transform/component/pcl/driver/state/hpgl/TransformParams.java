package com.selverix.transform.component.pcl.driver.state.hpgl;

public class TransformParams {

    private int type = -1;
    private float x, y, width, height, x2, y2;
    private float scaleX = 1f;
    private float scaleY = 1f;

    // type 0 stores the last two values as width/height, type 2 as scale factors
    public TransformParams(int type, float x, float y, float paramX, float paramY) {
        if (type == 0) {
            this.type = type;
            this.x = x;
            this.y = y;
            this.width = paramX;
            this.height = paramY;
        } else if (type == 2) {
            this.type = type;
            this.x = x;
            this.y = y;
            this.scaleX = paramX;
            this.scaleY = paramY;
        }
    }

    /**
     * Only type 1 is stored; other types give type -1 with zeroed values.
     */
    public TransformParams(int type, float x, float y, float width, float height, float x2, float y2) {
        if (type == 1) {
            this.type = type;
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            this.x2 = x2;
            this.y2 = y2;
        }
    }

    /**
     * Only type 2 holds scale factors; every other type reports 1.
     */
    public float getScaleX() {
        if (type == 2)
            return scaleX;
        return 1f;
    }

    public float getScaleY() {
        if (type == 2)
            return scaleY;
        return 1f;
    }

    public float getX() {
        return (x);
    }

    public float getY() {
        return (y);
    }

    public float getWidth() {
        return (width);
    }

    public float getHeight() {
        return (height);
    }

    public float getX2() {
        return (x2);
    }

    public float getY2() {
        return (y2);
    }

    public int getType() {
        return (type);
    }

    @Override
    public Object clone() {
        // For type -1 no branch matches, so null is returned.
        TransformParams copy = null;
        if (type == 0) {
            copy = new TransformParams(type, x, y, width, height);
        } else if (type == 1) {
            copy = new TransformParams(type, x, y, width, height, x2, y2);
        } else if (type == 2) {
            copy = new TransformParams(type, x, y, scaleX, scaleY);
        }
        return (copy);
    }

}
