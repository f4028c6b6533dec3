// Stand-in for the maker's framework library (com.selverix.framework), written from this project's callers.
package com.selverix.framework.util.stringBuilder;

/**
 * Makes Strings from bytes (ISO-8859-1) or from ints (one char each).
 */
public interface StringFactory {

	String newString(byte[] data, int off, int len);

	String newString(int[] data, int off, int len);
}
