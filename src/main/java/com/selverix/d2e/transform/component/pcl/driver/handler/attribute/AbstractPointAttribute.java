package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

import com.selverix.d2e.transform.component.pcl.driver.handler.Attribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.PairOperand;
import com.selverix.d2e.transform.component.pcl.driver.handler.XlHandler;

public abstract class AbstractPointAttribute extends AbstractAttribute {
	/**
	 * Set by parse, and carried over with x and y by copyTo.
	 */
	private Attribute.DataType unit = null;
	protected int x;
	protected int y;

	/**
	 * Gets x
	 */
	public int getX() {
		return this.x;
	}

	/**
	 * Gets y
	 */
	public int getY() {
		return this.y;
	}

	/**
	 * Copies this attribute.
	 */
	protected void copyTo(AbstractPointAttribute copy) {
		copy.unit = this.unit;
		copy.x = this.x;
		copy.y = this.y;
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
	public void parse(XlHandler ioRef) {
		// x and y are the first and second values of the active xy pair operand, read as ints.
		PairOperand p = ioRef.getActivePair();
		this.unit = p.getType();
		this.x = p.getFirstInt();
		this.y = p.getSecondInt();
		if (!this.isParsedFully()) {
			this.onParseDeferred(ioRef);
		}
	}

	/**
	 * A utility to express the attribute in a human readable form. Useful for debugging.
	 */
	public String toString() {
		// Needs parse to have run first, since unit starts null.
		return this.unit.toString() + this.x + " " + this.y + " " + super.toString();
	}

}
