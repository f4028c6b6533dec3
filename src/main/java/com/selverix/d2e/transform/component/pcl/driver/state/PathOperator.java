package com.selverix.d2e.transform.component.pcl.driver.state;

/**
 * Base of the PCL XL path operators. Type codes: arc 0, bezier 1, chord 2, pie 3, ellipse 4,
 * rect 5, line 6, close 7.
 */
public abstract class PathOperator {

    public abstract int getType();
}
