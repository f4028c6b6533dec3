package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

import com.selverix.d2e.transform.component.pcl.driver.handler.PairOperand;
import com.selverix.d2e.transform.component.pcl.driver.handler.XlHandler;

/**
 * Base for attributes holding a pair operand that can be read as ints or as floats.
 */
public abstract class AbstractNumericArrayAttribute extends AbstractAttribute {
	protected PairOperand values = new PairOperand();

	/**
	 * Gets the 1st int value.
	 */
	public final int getFirstInt() {
		return this.values.getFirstInt();
	}

	/**
	 * Gets the 1st float value.
	 */
	public final float getFirstFloat() {
		return this.values.getFirstFloat();
	}

	/**
	 * Gets the 2nd int value.
	 */
	public final int getSecondInt() {
		return this.values.getSecondInt();
	}

	/**
	 * Gets the 2nd float value.
	 */
	public final float getSecondFloat() {
		return this.values.getSecondFloat();
	}

	/**
	 * Determines whether the values are defined.
	 */
	public final boolean isDefined() {
		return this.values.isDefined();
	}

	/**
	 * Copies this attribute.
	 */
	protected void copyTo(AbstractNumericArrayAttribute copy) {
		this.values.copyTo(copy.values);
	}

	/**
	 * Hardcoded to return 'true'. Derived classes can override to do custom read and return
	 * 'false'.
	 */
	public boolean isParsedFully() {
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
		// The returned operand replaces values. The deferred hook runs only after that, and only
		// when isParsedFully is false.
		this.values = ioRef.swapPair(this.values);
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
