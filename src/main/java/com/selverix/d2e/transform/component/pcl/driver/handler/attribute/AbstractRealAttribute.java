package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

import com.selverix.d2e.transform.component.pcl.driver.handler.XlHandler;

/**
 * Base for attributes holding a single real read from the active scalar operand.
 */
public abstract class AbstractRealAttribute extends AbstractAttribute {
	protected float value;

	/**
	 * Gets the value for this command.
	 */
	public float getValue() {
		return this.value;
	}

	/**
	 * Copies this attribute.
	 */
	protected void copyTo(AbstractRealAttribute copy) {
		copy.value = this.value;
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
	 * Parse this attribute. For real commands, the best way to load is by association.
	 */
	@Override
	public void parse(XlHandler ioRef) {
		// getFloat is used whatever the operand's type, so any conversion is left to the operand.
		this.value = ioRef.getActiveScalar().getFloat();
		if (!this.isParsedFully()) {
			this.onParseDeferred(ioRef);
		}
	}

	/**
	 * A utility to express the attribute in a human readable form. Useful for debugging.
	 */
	public String toString() {
		// Labelled real32 to match the float field.
		return ("real32 " + this.value + " " + super.toString());
	}

}
