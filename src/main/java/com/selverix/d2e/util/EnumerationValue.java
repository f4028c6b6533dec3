package com.selverix.d2e.util;

/**
 * Base of the typed constants: an int value with a name, compared by reference.
 */
public class EnumerationValue
{
	protected final int value;
	private final String name;

	protected EnumerationValue( int value, String name )
	{
		this.value = value;
		this.name = name;
	}

	public String toString()
	{
		return name;
	}
}
