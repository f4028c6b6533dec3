package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

import com.selverix.d2e.transform.component.pcl.driver.handler.XlHandler;

/**
 * Base for attributes holding an unsigned 32-bit number. A long is wide enough for every such
 * value, up to 4294967295.
 */
public abstract class AbstractLongAttribute extends AbstractAttribute {
	protected long value;

	/**
	 * Gets the value for this command.
	 */
	public long getValue() {
		return this.value;
	}

	/**
	 * Copies this attribute.
	 */
	protected void copyTo(AbstractLongAttribute copy) {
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
		// The deferred hook runs after value is set, so an override can inspect it.
		this.value = ioRef.getActiveScalar().getUnsignedInt();
		if (!this.isParsedFully()) {
			this.onParseDeferred(ioRef);
		}
	}

	/**
	 * A utility to express the attribute in a human readable form. Useful for debugging.
	 */
	public String toString() {
		return ("uint32 " + this.value + " " + super.toString());
	}

}
