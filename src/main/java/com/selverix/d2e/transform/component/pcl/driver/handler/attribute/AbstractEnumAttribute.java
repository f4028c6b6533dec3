package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

import com.selverix.d2e.transform.component.pcl.driver.handler.PclOption;
import com.selverix.d2e.transform.component.pcl.driver.handler.XlHandler;

/**
 * Base for attributes whose number picks an option by its position in the getOptions array.
 */
public abstract class AbstractEnumAttribute extends AbstractAttribute {
	/**
	 * The number read for this attribute, from which the enum value is derived.
	 */
	protected int value;

	/**
	 * The option picked by value.
	 */
	protected PclOption enumValue;

	/**
	 * Copies this attribute.
	 */
	protected void copyTo(AbstractEnumAttribute copy) {
		copy.value = this.value;
		copy.enumValue = this.enumValue;
	}

	/**
	 * Returns the enum option set. A derived class will specific which option set this needs
	 * to return.
	 */
	protected abstract PclOption[] getOptions();

	/**
	 * Sub classes that know how to handle errors, will override this and deal with them.
	 */
	protected void setDefault(XlHandler handler) {
		// Overwrites value as well, so the number originally read is lost once it is out of range.
		this.enumValue = PclOption.invalidEnumValue;
		this.value = this.enumValue.getValue();
	}

	/**
	 * Gets the option associated with this enum value.
	 */
	public PclOption getEnumValue() {
		return this.enumValue;
	}

	/**
	 * Gets the value used to derive the enum value. This can be used for apps that require the
	 * actual number.
	 */
	public int getValue() {
		return this.value;
	}

	/**
	 * Parse this attribute. For real commands, the best way to load is by association.
	 */
	@Override
	public void parse(XlHandler xlHandler) {
		this.value = xlHandler.getScalarInt();
		//	The options for this enum.
		PclOption[] options = this.getOptions();
		// Negative numbers and numbers at or past the array length go to setDefault. For example,
		// 3 with a three-entry set is out of range.
		if (this.value < 0 || this.value >= options.length) {
			this.setDefault(xlHandler);
		} else {
			this.enumValue = options[this.value];
		}
	}

	/**
	 * A utility to express the attribute in a human readable form. Useful for debugging.
	 */
	public String toString() {
		String string;
		if (this.isPresent()) {
			// Assumes parse has run whenever present is true, since enumValue starts null.
			string = "number " + this.enumValue.toString() + " " + super.toString();
		} else {
			string = super.toString() + "[no value]";
		}
		return string;
	}

}
