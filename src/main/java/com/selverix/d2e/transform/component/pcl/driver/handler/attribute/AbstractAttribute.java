package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

import com.selverix.d2e.transform.component.pcl.driver.handler.XlHandler;

/**
 * Root of all attributes. Each subclass supplies a fixed name and ID that toString uses.
 */
public abstract class AbstractAttribute {

	/**
	 * Tells if this value has been set.
	 */
	private boolean present = false;

	/**
	 * Determines if attribute is present in the command. The has implications in command processing
	 * and must be queried.
	 */
	final public boolean isPresent() {
		return this.present;
	}

	/**
	 * Marks attribute as being active in the command handling chain.
	 */
	final public void setPresent(boolean value) {
		// parse never sets this, so callers mark presence themselves.
		this.present = value;
	}

	/**
	 * Getter for the name of this attribute.
	 */
	abstract public String getName();

	/**
	 * Getter for the unique ID of this attribute.
	 */
	abstract public int getId();

	/**
	 * Parses this attribute. For real commands, the best way to load is by association.
	 */
	abstract public void parse(XlHandler ioRef);

	/**
	 * A utility to express the attribute in a human readable form. Useful for debugging.
	 */
	public String toString() {
		// For example, a PenWidth attribute prints PenWidth(75).
		return this.getName() + "(" + this.getId() + ")";
	}

}
