/*
 * Holds one parsed number: an int part, an optional float, and a separate sign marker of -1, 0 or
 * 1. getFloat converts the int when no float was set, and toString prefixes + or - from the sign
 * field.
 */
package com.selverix.d2e.transform.component.pcl.driver;

public class PclNumericValue implements Cloneable {

	private int value;
	private float floatValue;
	private boolean isFloat;
	private int sign = 0;

	/**
	 * floatValue is not cleared here; with isFloat false it stays hidden until setFloat or getFloat.
	 */
	public final void reset() {
		value = 0;
		isFloat = false;
		sign = 0;
	}

	public final void setInt(int i) {
		value = i;
	}

	public final void setFloat(float f) {
		floatValue = f;
		isFloat = true;
	}

	public final void setSign(int s) {
		sign = s;
	}


	public final int getInt() { 
		return value;
	}

	public final float getFloat() { 
		if ( !isFloat ) {
			isFloat = true;
			// An int-only value is promoted once; afterwards toString prints it as a float, e.g. 5
			// becomes "5.0".
			floatValue = value;
		}
		return floatValue;
	}

	public final int getSign() { return sign; }

	@Override
	public String toString() {

		String item = null;
		
		if ( isFloat ) item = Float.toString(floatValue);
		else item = Integer.toString(value);
		
		if ( sign == 1 ) return "+"+item;
		else if ( sign == -1) return "-"+item;
		else return item;
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	public void copyTo(PclNumericValue clone) {

		// Every field is copied, including a floatValue left from before a reset.
		clone.value = value;
		clone.floatValue = floatValue;
		clone.isFloat = isFloat;
		clone.sign = sign;

	}



}
