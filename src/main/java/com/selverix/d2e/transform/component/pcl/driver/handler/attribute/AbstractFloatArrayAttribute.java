package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

import com.selverix.d2e.transform.component.pcl.driver.handler.ArrayOperand;
import com.selverix.d2e.transform.component.pcl.driver.handler.XlHandler;

/**
 * Base for attributes holding an array operand, such as RGB color, media type and primary array.
 */
public abstract class AbstractFloatArrayAttribute extends AbstractAttribute {
	protected ArrayOperand values = new ArrayOperand();

	/**
	 * Gets the array values.
	 */
	public ArrayOperand getValues() {
		return this.values;
	}

	/**
	 * Copies this attribute.
	 */
	protected void copyTo(AbstractFloatArrayAttribute copy) {
		// Writes into the operand copy already has, so the two stay separate objects.
		this.values.copyTo(copy.values);
	}

	/**
	 * Hardcoded to return 'true'. Derived classes can override to read value by other means and
	 * return 'false'.
	 */
	protected boolean isParsedFully() {
		return true;
	}

	/**
	 * If overridden by sub classes (those that return 'false' from isParsedFully), the clients must
	 * traverse the xl structure using the handler API.
	 */
	protected void onParseDeferred(XlHandler ioRef) {
	}

	/**
	 * Parse this attribute. For real commands, the best way to load is by association.
	 */
	@Override
	public void parse(XlHandler ioRef) {
		// The current operand is passed in and the returned one kept in its place.
		this.values = ioRef.swapArray(this.values);
		if (!this.isParsedFully()) {
			this.onParseDeferred(ioRef);
		}
	}

	/**
	 * A utility to express the attribute in a human readable form. Useful for debugging.
	 */
	public String toString() {
		return (this.values.toString() + " " + super.toString());
	}

}
