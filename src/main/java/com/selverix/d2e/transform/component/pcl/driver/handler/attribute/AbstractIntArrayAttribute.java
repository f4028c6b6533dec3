package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

import com.selverix.d2e.transform.component.pcl.driver.handler.BoxOperand;
import com.selverix.d2e.transform.component.pcl.driver.handler.XlHandler;

public abstract class AbstractIntArrayAttribute extends AbstractAttribute {
	/**
	 * parse keeps whatever operand the handler returns, which may be a different object from this
	 * one.
	 */
	protected BoxOperand value = new BoxOperand();

	final public int getFirstInt() {
		return value.getFirst();
	}

	final public int getSecondInt() {
		return value.getSecond();
	}

	final public int getThirdInt() {
		return value.getThird();
	}

	final public int getFourthInt() {
		return value.getFourth();
	}

	/**
	 * Copies this attribute.
	 */
	protected void copyTo(AbstractIntArrayAttribute copy) {
		// Writes into the operand copy already has, so copy.value must be non-null and the two
		// stay separate objects.
		this.value.copyTo(copy.value);
	}

	/**
	 * Hardcoded to return 'true'. Derived classes can override to return 'false' and be given an
	 * opportunity to process an attribute with a nested group attribute.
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
		// The current operand is handed in and the returned one kept. Only after that does a
		// deferred parse see the new value.
		this.value = ioRef.swapBox(this.value);
		if (!this.isParsedFully()) {
			this.onParseDeferred(ioRef);
		}
	}

	/**
	 * A utility to express the attribute in a human readable form. Useful for debugging.
	 */
	public String toString() {
		return (this.value.toString() + " " + super.toString());
	}

}
