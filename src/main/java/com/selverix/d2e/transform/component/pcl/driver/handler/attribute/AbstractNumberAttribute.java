package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

import com.selverix.d2e.transform.component.pcl.driver.handler.ScalarOperand;
import com.selverix.d2e.transform.component.pcl.driver.handler.XlHandler;

/**
 * Base for attributes that arrive as either an int or a real. realFlag says which field is
 * current.
 */
public abstract class AbstractNumberAttribute extends AbstractAttribute {
	/**
	 * The value is held in floatValue when realFlag is 'true', otherwise in intValue.
	 */
	protected float floatValue;
	protected int intValue;
	protected boolean realFlag;

	/**
	 * Gets a float.
	 */
	public float getFloat() {
		float temp = this.floatValue;
		if (!this.realFlag) {
			// An int widens to float, which is exact only up to 2^24. For example, 16777217
			// becomes 16777216.
			temp = this.intValue;
		}
		return temp;
	}

	/**
	 * Gets an integer.
	 */
	public int getInt() {
		int temp = this.intValue;
		if (this.realFlag) {
			// The cast truncates toward zero. For example, 2.7 gives 2 and -2.7 gives -2.
			temp = (int) this.floatValue;
		}
		return temp;
	}

	/**
	 * Determines whether a float has been set?
	 */
	public boolean isReal() {
		return this.realFlag;
	}

	/**
	 * Copies this attribute.
	 */
	protected void copyTo(AbstractNumberAttribute copy) {
		copy.intValue = this.intValue;
		copy.floatValue = this.floatValue;
		copy.realFlag = this.realFlag;
	}

	/**
	 * Hardcoded to return 'true'. Derived classes can override to do custom read and return
	 * 'false'.
	 */
	protected boolean isParsedFully() {
		return true;
	}

	/**
	 * If overridden by sub classes (those that return 'false' from isParsedFully), the clients must
	 * traverse the xl structure reading elements from the handler API.
	 */
	protected void onParseDeferred(XlHandler ioRef) {
	}

	/**
	 * Parse this attribute. For real commands, the best way to load is association.
	 */
	@Override
	public void parse(XlHandler ioRef) {
		ScalarOperand p = ioRef.getActiveScalar();
		// Only the field for the type read is written. The other keeps its earlier value and is
		// ignored by the getters.
		if (p.isReal()) {
			this.realFlag = true;
			this.floatValue = p.getFloat();
		} else {
			this.realFlag = false;
			this.intValue = p.getInt();
		}
		if (!this.isParsedFully()) {
			this.onParseDeferred(ioRef);
		}
	}

	/**
	 * A utility to express the attribute in a human readable form. Useful for debugging.
	 */
	public String toString() {
		String temp;
		if (this.realFlag) {
			temp = "real32 " + this.floatValue + " " + super.toString();
		} else {
			temp = "number " + this.intValue + " " + super.toString();
		}
		return temp;
	}

}
