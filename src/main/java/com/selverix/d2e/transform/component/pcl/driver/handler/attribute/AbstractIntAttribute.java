package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

import com.selverix.d2e.transform.component.pcl.driver.handler.XlHandler;

/**
 * Base for attributes holding one int taken from the handler's scalar operand.
 */
public abstract class AbstractIntAttribute extends AbstractAttribute {
	/**
	 * The number read for this attribute.
	 */
	protected int value;

	/**
	 * The magic number for this command.
	 */
	public int getValue() {
		return this.value;
	}

	/**
	 * Copies this attribute.
	 */
	protected void copyTo(AbstractIntAttribute copy) {
		copy.value = this.value;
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
	 * traverse the xl structure reading elements from the handler API.
	 */
	protected void onParseDeferred(XlHandler ioRef) {
	}

	/**
	 * Parse this attribute. For real commands, the best way to load is by association.
	 */
	@Override
	public void parse(XlHandler xlHandler) {
		this.value = xlHandler.getScalarInt();
		// Checked after value is set, so an override may decide from the number read, as
		// SolidLineAttribute does.
		if (!this.isParsedFully()) {
			this.onParseDeferred(xlHandler);
		}
	}

	/**
	 * A utility to express the attribute in a human readable form. Useful for debugging.
	 */
	public String toString() {
		return ("number " + this.value + " " + super.toString());
	}

}
